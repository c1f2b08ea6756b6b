/*
 * Gathers device, OS build, display density, screen size and icon-size facts into titled string
 * lists and shows them in an ExpandableListView through GroupedCodeAdapter. onCreate builds the
 * map after setContentView, since buildDeviceInfo needs the window manager and resources. The
 * group titles come from the map's key set, so they follow HashMap iteration order, not the order
 * in which groups are built. Two interstitial ads are created; closing either reloads both, back
 * shows the first, and menu selections show the second.
 */
package nordalor.android.secretcodes;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//DeviceInformation Activity
//DeviceInformation Activity
//DeviceInformation Activity
public class DeviceInformation extends android.support.v7.app.AppCompatActivity {

    ExpandableListView listView;
    ExpandableListAdapter listAdapter;
    /**
     * Group order for the adapter, taken from groupChildren's keys.
     */
    List<String> groupTitles;
    /**
     * Maps each group title to the lines shown under it.
     */
    HashMap<String,List<String>> groupChildren;

    InterstitialAd interstitialAd, secondInterstitialAd;


    /**
     * Both interstitials get the same request, and either listener's onAdClosed() reloads both.
     */
    private void loadAds (){
        final AdRequest ad_request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(ad_request);
        secondInterstitialAd.loadAd(ad_request);
    }

    /**
     * Builds six groups: DEVICE, OPERATING SYSTEM, DENCITY, DENCITY REFERENCE, SCREEN and
     * DRAWABLE, each a list of "LABEL: value" lines.
     */
    public HashMap<String,List<String>> buildDeviceInfo(){

        // A HashMap keeps no insertion order, so the groups may show in any order.
        HashMap<String,List<String>> hashMap = new HashMap<String, List<String>>();
        
        // build device
        List<String> f = new ArrayList<>();
        f.add(("BOARD: " + Build.BOARD));
        f.add(("BRAND: " + Build.BRAND));
        f.add(("DEVICE: " + Build.DEVICE));
        f.add(("MODEL: " + Build.MODEL));
        f.add(("MANUFACTURER: " + Build.MANUFACTURER));
        f.add(("PRODUCT: " + Build.PRODUCT));
        f.add(("TAGS: " + Build.TAGS));
        hashMap.put("DEVICE",f);

        // build android version
        List<String> a = new ArrayList<>();
        // Puts release and incremental on one line; both also appear again on their own lines
        // further down.
        a.add(("BUILD RELEASE: " + Build.VERSION.RELEASE) + ", INC: '" + Build.VERSION.INCREMENTAL + "'");
        a.add(("DISPLAY BUILD: " + Build.DISPLAY));
        a.add(("FINGER PRINT: " + Build.FINGERPRINT));
        a.add(("BUILD ID: " + Build.ID));
        // Build.TIME is milliseconds since the epoch, formatted as day/month/year in the default
        // time zone; the next line shows the raw number.
        a.add("VERSION BUILD DATE:" + String.format("Time:" + new SimpleDateFormat("dd/MM/yyyy").format(Build.TIME)));
        a.add("VERSION BUILD TIME: " + Build.TIME);
        a.add(("TYPE: " + Build.TYPE));
        a.add(("USER: " + Build.USER));
        a.add(("CODENAME: " + Build.VERSION.CODENAME));
        a.add(("INCREMENTAL: " + Build.VERSION.INCREMENTAL));
        a.add(("RELEASE: " + Build.VERSION.RELEASE));
        // SDK is the string form of the level; SDK_INT below is the same number as an int.
        a.add(("SDK: " + Build.VERSION.SDK));
        a.add(("SDK_INT: " + String.valueOf(Build.VERSION.SDK_INT)));


        hashMap.put("OPERATING SYSTEM",a);


         // Desnity dpi for devices
        // 120 DENSITY_LOW
        // 160 DENSITY_MEDIUM
        // 240 DENSITY_HIGH
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics from the default display; the density lines and the pixel height and width
        // below all come from this one call.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        List<String> d = new ArrayList<>();

        d.add("DENSITY: " + metrics.density);
        d.add("DENSITYDPI: " + metrics.densityDpi);
        d.add("SCALEDDENSITY: " + metrics.scaledDensity);
        d.add("XDPI: " + metrics.xdpi);
        d.add("YDPI: " + metrics.ydpi);


        hashMap.put("DENCITY",d);

        List<String> dd = new ArrayList<>(4);
        // Fixed reference values written as text, not read from the DisplayMetrics constants.
        dd.add("DENSITY_DEFAULT: 160");
        dd.add("DENSITY_LOW: 120");
        dd.add("DENSITY_MEDIUM: 160");
        dd.add("DENSITY_HIGH: 240");
        hashMap.put("DENCITY REFERENCE",dd);


        List<String> s = new ArrayList<>();
        final int h = metrics.heightPixels;
        final int w = metrics.widthPixels;

        s.add("HEIGHTPIXELS: " + h);
        s.add("WIDTHPIXELS: " + w);
        hashMap.put("SCREEN",s);


        List<String> dr = new ArrayList<>();

        Resources resources = this.getResources();
        Drawable sampleDrawable = resources.getDrawable(R.drawable.round);
        // The cast requires R.drawable.round to load as a BitmapDrawable; any other drawable type
        // throws ClassCastException. The size is the bitmap after density scaling. For example, a
        // 48-pixel image in the medium-density folder loaded on a 320-dpi screen gives 96.
        final int dh = ((BitmapDrawable) sampleDrawable).getBitmap().getHeight();
        final int dw = ((BitmapDrawable) sampleDrawable).getBitmap().getWidth();


        // The original 48 is typed in, not measured.
        dr.add("ICON ORIGNAL WIDTH: 48" );
        dr.add("ICON ORIGNAL HEIGHT: 48");
        dr.add("ICON ACTUAL WIDTH: " + dw);
        dr.add("ICON ACTUAL HEIGHT: " + dh);
        hashMap.put("DRAWABLE",dr);


        return hashMap;
        
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the first interstitial is shown only if it has loaded.
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviceinformation);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The list data is built after setContentView, because buildDeviceInfo reads the window
        // manager and resources.
        listView = (ExpandableListView) findViewById(R.id.expandableListView);
        
        // prepare the list data
        groupChildren = buildDeviceInfo();

        // Load Group Titles
        groupTitles = new ArrayList<String>(groupChildren.keySet());
        // The adapter gets the title list for group order and the map for each group's children.
        listAdapter = new GroupedCodeAdapter(this,groupTitles,groupChildren);
        listView.setAdapter(listAdapter);


        interstitialAd = new InterstitialAd(this);

        String adID = getResources().getString(R.string.fullad4_deviceinfo);
        interstitialAd.setAdUnitId(adID);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS LODDED");
            }

            @Override
            public void onAdClosed() {
                // Closing the first ad reloads both.
                loadAds();
            }
        });



        secondInterstitialAd = new InterstitialAd(this);
        String secondAdID = getResources().getString(R.string.fullad4_2_deviceinfo);

        secondInterstitialAd.setAdUnitId(secondAdID);

        secondInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS2 LODDED");
            }

            @Override
            public void onAdClosed() {
                // Closing the second ad also reloads both.
                loadAds();
            }
        });

        // Runs last, once both interstitials exist, since loadAds calls loadAd on each.
        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // finish() runs before the second interstitial is shown; returning true marks Up
                // as handled.
                finish();
                if (secondInterstitialAd.isLoaded()) {
                    secondInterstitialAd.show();
                }
                return true;


        }

        // Other items also show the second interstitial if loaded, then go to the superclass.
        if (secondInterstitialAd.isLoaded()) {
            secondInterstitialAd.show();
        }

        return super.onOptionsItemSelected(item);

    }
}
