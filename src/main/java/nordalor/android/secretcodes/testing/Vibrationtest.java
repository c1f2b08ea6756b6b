/*
 * Starts a continuous or a pulsed vibration on a button press and cancels it on the stop button or
 * when the activity is destroyed; a banner ad is loaded at start. Each start button cancels any
 * running pattern first, so only one pattern runs at a time.
 */
package nordalor.android.secretcodes.testing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import nordalor.android.secretcodes.R;

public class Vibrationtest extends Activity {

    Button continuousButton;
    Button repetitionButton;
    Button stopButton;
    public Vibrator vibrator;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibrationtest);
        continuousButton = (Button) findViewById(R.id.btn_continuousvibration);
        repetitionButton = (Button) findViewById(R.id.btn_repetationvibration);
        stopButton = (Button) findViewById(R.id.btn_stopvibration);

        String appId = getResources().getString(R.string.appid);
        // MobileAds is initialized with the appid resource before the banner loads its request.
        MobileAds.initialize(getApplicationContext(), appId);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        adView.loadAd(adRequest);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        continuousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.cancel();

                // With repeat index 0 the pattern loops from its first entry: wait 0 ms, then on
                // and off for 99999999 ms each, so the motor stays on for about 27.8 hours before
                // its first off gap.
                long pattern[] = {0, 99999999, 99999999, 99999999, 99999999};
                vibrator.vibrate(pattern, 0);

            }
        });

        repetitionButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onClick(View v) {
                vibrator.cancel();
                // Loops on 300 ms, off 200 ms, on 300 ms, off 500 ms, then starts again, a 1.3 s
                // cycle.
                long pattern[] = {0, 300, 200, 300, 500};

                vibrator.vibrate(pattern, 0);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A repeating pattern runs until cancel(), so it must not outlive the screen.
        vibrator.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean v;
        switch (item.getItemId()) {


            case android.R.id.home:

                finish();
                v = true;
                break;

            default:
                v = super.onOptionsItemSelected(item);

                break;

        }

        return v;
    }

}
