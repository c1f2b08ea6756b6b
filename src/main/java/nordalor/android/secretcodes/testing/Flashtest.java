/*
 * Blinks the camera flash at a frequency picked on a seek bar. The activity works through the
 * FlashlightTask object from getInstance, sharing its fields: the toggle starts a new Thread on it
 * or sets stopRequested, and the seek bar rewrites onDuration and offDuration, both in
 * milliseconds. onFlashFinished shows any errorMessage the task left and unchecks the toggle, and
 * onStop requests a stop.
 */
package nordalor.android.secretcodes.testing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import nordalor.android.secretcodes.R;

public class Flashtest extends Activity {

	private ToggleButton flashToggle;
	private Camera camera;
	private Thread flashThread;

	private TextView freqView;
	private SeekBar freqSeekBar;
	private FlashlightTask flashController;
	private double frequency;
	private final int maxProgress = 10 * 10 + 9;

	/**
	 * Periods are in milliseconds, so off 250 and on 250 give 1000 / 500 = 2 Hz; a non-positive
	 * total yields 0 instead of dividing by zero.
	 */
	private double computeFrequency(double period0, double period1) {
		if (period0 + period1 <= 0)
			return 0;
		return 1000 / (period0 + period1);
	}

	private void showFrequency(double freq) {

		freqView.setText(getResources().getString(R.string.Flash) + " " + freq);
	}

	private void setFrequencyFromProgress(int progress) {
		frequency = progressToFrequency(progress);
		if (frequency <= 0) {
			// will not happen with current implementation
			frequency = 1.0;
		}
		// Guards the ratio division below against a zero or negative on time.
		if (flashController.onDuration <= 0) {
			flashController.onDuration = 1.0;
		}
		showFrequency(frequency);
		// preserve duty cycle of flash period
		double dutyRatio = flashController.offDuration
				/ flashController.onDuration;
		// Worked case: off 300 and on 100 give a ratio of 3 and an off share of 0.75, so at 2 Hz
		// the 500 ms period splits into 375 ms off and 125 ms on.
		double offAdjusted = dutyRatio / (dutyRatio + 1.0);
		double flashPeriod = 1000 / frequency;
		flashController.offDuration = offAdjusted * flashPeriod;
		flashController.onDuration = (1.0 - offAdjusted) * flashPeriod;
	}

	/**
	 * Progress 5 gives 0.6 Hz, 9 and 10 both give 1.0 Hz, and the maximum 109 gives 100 Hz;
	 * negative input counts as 0.
	 */
	private double progressToFrequency(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		// 0.1 Hz steps up to 1.0 Hz, then 1 Hz steps from 1 Hz to 100 Hz
		return (progress <= 9) ? 0.1 + progress / 10.0 : 1.0 + (progress - 10.0);
	}

	private int frequencyToProgress(double freq) {
		// The result is clamped to 0..maxProgress. For example, 2 Hz gives 9 + 2 = 11 and 0.5 Hz
		// gives 5 - 1 = 4, which map back to 2 Hz and 0.5 Hz.
		int progress = (freq <= 0.94) ? (int) Math.round(freq * 10) - 1
				: (9 + (int) Math.round(freq));
		return (progress < 0) ? 0 : (progress <= maxProgress) ? progress
				: maxProgress;
	}

	public final Handler handler = new Handler();
	/**
	 * Forwards to onFlashFinished on whichever thread runs it; when run through handler, that is
	 * the thread that created the activity.
	 */
	public final Runnable flashRunnable = new Runnable() {
		@Override
		public void run()
		{
			onFlashFinished();
		}
	};

	public void onFlashFinished() {
		// The message is read and cleared together, so each error is toasted once.
		String err = flashController.errorMessage;
		flashController.errorMessage = "";
		if (!err.equals(""))
			Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
		flashToggle.setChecked(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.flashtest);
		String appid=getResources().getString(R.string.appid);
        MobileAds.initialize(getApplicationContext(),appid);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
       
		flashToggle = (ToggleButton) findViewById(R.id.btnflash);
		freqView = (TextView) findViewById(R.id.TV_Freq);
		freqSeekBar = (SeekBar) findViewById(R.id.SeekBarFreq);

		flashController = FlashlightTask.getInstance();
		flashController.flashtest = this;

		// Probes the camera only when the task is idle and releases it at once. On failure the
		// toggle is disabled and onCreate returns before the listeners and the seek bar are set
		// up.
		if (!flashController.running) {
			try {
				camera = Camera.open();
				if (camera == null) {
					flashToggle.setEnabled(false);
					return;
				} else {
					camera.release();
				}
			} catch (RuntimeException rte) {
				flashToggle.setEnabled(false);
				Toast.makeText(getApplicationContext(),
						"Error connecting to camera flash.", Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		flashToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flashToggle.isChecked()) {
					// Cleared here, before the thread starts, so a quick switch off still counts.
					flashController.stopRequested = false;
					flashThread = new Thread(flashController);
					flashThread.start();
				} else {
					flashController.stopRequested = true;
				}
			}
		});

		freqSeekBar.setMax(maxProgress);
		freqSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags change the durations; the setProgress call during setup does
				// not.
				if (fromUser) {
					setFrequencyFromProgress(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Starts from the task's current durations, so reopening the screen shows the setting
		// already in place.
		frequency = computeFrequency((float) flashController.offDuration, (float) flashController.onDuration);
		showFrequency(frequency);
		freqSeekBar.setProgress(frequencyToProgress(frequency));

	}

	@Override
	protected void onStop() {
		flashController.stopRequested = true;
		// setChecked does not fire the click listener, so this only resets the toggle's state.
		flashToggle.setChecked(false);
		super.onStop();
	}
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
		boolean action = true;
	    switch (item.getItemId()) {
	    // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	        finish();
	        break;

	    default:
	    	action = super.onOptionsItemSelected(item);
	        break;
	    }

	    return action;
	}

}
