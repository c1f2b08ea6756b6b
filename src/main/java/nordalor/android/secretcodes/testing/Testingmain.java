/*
 * Sets up two interstitial ads and the camera permission request in onCreate, then wires each
 * button to start its screen. loadAds() runs only after both ad objects exist, since it loads into
 * each of them. interstitialAd is shown on back press, and interstitialAd2 whenever an action bar
 * item is chosen. The permission result only matters when the camera is refused, which raises a
 * toast.
 */
package nordalor.android.secretcodes.testing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import nordalor.android.secretcodes.R;

/**
 * Menu screen for the hardware tests; each button opens one test activity. Two InterstitialAd instances are
 * created here, each given its own string resource.
 */
public class Testingmain extends AppCompatActivity {

    Button vibrationButton;
    Button flashlightButton;
    Button bluetoothButton;
    Button sensorButton;
    Button networkButton;
    Button brightnessButton;
    Button batteryButton;
    InterstitialAd interstitialAd;
    InterstitialAd interstitialAd2;

    /**
     * Builds one request and passes it to both instances. Each instance's onAdClosed() callback calls
     * this again, so both are requested anew whenever either one fires onAdClosed().
     */
    private void loadAds() {

        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        interstitialAd.loadAd(adRequest2);
        interstitialAd2.loadAd(adRequest2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // super.onBackPressed() runs first, so finishing has already begun when isLoaded() is checked
        // and show() is called.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testing_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);







        // Listeners are attached before any load starts in loadAds(), so the first onAdLoaded
        // callback reaches them.
        interstitialAd = new InterstitialAd(this);
        String adUnitId = getResources().getString(R.string.fullad2_testing);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only logs; showing the ad happens elsewhere, on back press or on a menu item.
                Log.v("onAdLoaded", "ADS LODDED");
            }

            @Override
            public void onAdClosed() {
                loadAds();}
        });





        // Runtime permission checks apply from Android M on; on older versions the camera
        // permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Testingmain.this,
                    android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {




                // Both branches make the same request with code 1, which
                // onRequestPermissionsResult matches.
                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Testingmain.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    android.support.v4.app.ActivityCompat.requestPermissions(Testingmain.this,
                            new String[]{Manifest.permission.CAMERA},
                            1);

                } else {

                    android.support.v4.app.ActivityCompat.requestPermissions(Testingmain.this,
                            new String[]{Manifest.permission.CAMERA},
                            1);


                }
            }
        }








        interstitialAd2 = new InterstitialAd(this);
        String adUnitId2 = getResources().getString(R.string.fullad2_2_testing);
        interstitialAd2.setAdUnitId(adUnitId2);
        interstitialAd2.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS2 LODDED");
            }

            @Override
            public void onAdClosed() {
                loadAds();}
        });


        // Called only after interstitialAd2 is created, because loadAds() loads into both objects.
        loadAds();








        vibrationButton = (Button) findViewById(R.id.btn_vibration);
        vibrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button starts its own activity, and this menu stays on the back stack
                // beneath it.
                Intent intent = new Intent(getApplicationContext(), Vibrationtest.class);
                startActivity(intent);

            }
        });

        flashlightButton = (Button) findViewById(R.id.btn_flashlight);
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Flashtest.class);
                startActivity(intent);

            }
        });

        bluetoothButton = (Button) findViewById(R.id.btn_bluetooth);
        bluetoothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Bluetooth.class);
                startActivity(intent);

            }
        });

        sensorButton = (Button) findViewById(R.id.btn_sensor);
        sensorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Sensortest.class);
                startActivity(intent);
            }
        });
        networkButton = (Button) findViewById(R.id.btn_network);
        networkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Wifitesting.class);
                startActivity(intent);
            }
        });

        brightnessButton = (Button) findViewById(R.id.btn_brightness);
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Testingmain.this, Brightness.class);
                startActivity(intent);
            }
        });

        batteryButton = (Button) findViewById(R.id.btn_battary);
        batteryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Testingmain.this, Batterytest.class);
                startActivity(intent);
            }
        });




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean v;
        switch (item.getItemId()) {


            case android.R.id.home:

                finish();
                // finish() has already been called; isLoaded() and show() still run on the
                // finishing activity.
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                }

                v = true;
                break;
            default:
                // Any other item also calls show() when isLoaded() is true, then falls back to the
                // default handling.
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                }
                // For any item other than home, the result comes from the base class.
                v = super.onOptionsItemSelected(item);



                break;

        }

        return v;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request code 1 is the camera request made in onCreate; other codes are ignored.
        switch (requestCode) {
            case 1: {


                // An empty result array, which a cancelled request gives, counts as refused and
                // shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(Testingmain.this, "Give Camera Permission For Flashlight", Toast.LENGTH_SHORT).show();

                }
                return;
            }

        }
    }
}
