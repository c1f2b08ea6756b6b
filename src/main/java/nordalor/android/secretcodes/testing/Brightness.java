/*
 * Every progress change rewrites the window's layout attributes, so the brightness follows the
 * thumb while it is dragged; the up button closes the screen.
 */
package nordalor.android.secretcodes.testing;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import nordalor.android.secretcodes.R;

/**
 * Sets this window's screen brightness from the seek bar, 0 to 100 percent, and shows it.
 */
public class Brightness extends Activity {

	private TextView brightnessView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brightness);
		brightnessView = (TextView) findViewById(R.id.TV_Brightness);
		SeekBar brightnessSeekBar = (SeekBar) findViewById(R.id.SeekBarBrightness);
		// A maximum of 100 makes progress a percentage, which is scaled below to the 0 to 1 range
		// that screenBrightness takes.
		brightnessSeekBar.setMax(100);
		brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				// Float division is needed: 50 gives 0.5f, while integer division would give 0 for
				// every value below 100.
				params.screenBrightness = progress / 100f;
				getWindow().setAttributes(params);
				brightnessView.setText(progress + " %");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is handled here; every other item goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
