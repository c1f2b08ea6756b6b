/*
 * Lists auto-hidden codes in a one-column RecyclerView filled by a support loader. Tapping a code
 * dials it by broadcasting the SECRET_CODE intent with an android_secret_code URI. onCreate sets
 * the adapter, starts loader 1 and builds two interstitial ads; closing either one reloads both.
 * onLoadFinished and onLoaderReset push results into the adapter. Back shows the first
 * interstitial, and menu selections show the second.
 */
package nordalor.android.secretcodes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

// Autohiddencodes Activity
// Autohiddencodes Activity
// Autohiddencodes Activity
public class Autohiddencode extends android.support.v7.app.AppCompatActivity implements LoaderManager.LoaderCallbacks<List<AutoHiddenCode>>, AutoHiddenCodeAdapter.OnCodeClickListener {

    public static int codeCount = 0;
    private RecyclerView recyclerView;

    /**
     * onLoadFinished hides progressView once data arrives and shows emptyView only for an empty
     * list.
     */
    private View progressView;
    private View emptyView;

    /**
     * The first is shown on back and the second on menu selections; both are loaded together by
     * loadAds.
     */
    InterstitialAd interstitialAd, secondInterstitialAd;


    /**
     * Both interstitials get the same request. Either listener's onAdClosed() calls this, so each
     * onAdClosed() reloads both ads.
     */
    private void loadAds (){
        final AdRequest ad_request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(ad_request);
        secondInterstitialAd.loadAd(ad_request);
    }



    @Override
    public Loader<List<AutoHiddenCode>> onCreateLoader(int id, Bundle args) {
        // Each requested id gets an AppListLoader; onCreate starts only id 1.
        return new AppListLoader(this);
    }

    @Override
    public void onLoaderReset(Loader<List<AutoHiddenCode>> loader) {
        AutoHiddenCodeAdapter adapter = (AutoHiddenCodeAdapter) recyclerView.getAdapter();
        // Hands the adapter null on reset, so setCodes must accept null.
        adapter.setCodes(null);
    }

    @Override
    public void onLoadFinished(Loader<List<AutoHiddenCode>> loader,
                               List<AutoHiddenCode> data) {
        // Calls data.size() directly, so the loader must not deliver null. A size of 0 makes
        // emptyView VISIBLE, and a size of 5 makes it GONE.
        int i = data.size();
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        AutoHiddenCodeAdapter adapter = (AutoHiddenCodeAdapter) recyclerView.getAdapter();
        adapter.setCodes(data);
    }

    @Override
    public void onCodeClick(AutoHiddenCode code) {
        Toast.makeText(this, getString(R.string.dialcode, code.getCode()),
                Toast.LENGTH_SHORT).show();

        try {
            this.sendBroadcast(new Intent("android.provider.Telephony.SECRET_CODE",
                    Uri.parse("android_secret_code://" + code.getCode())));
        } catch (SecurityException err) { // send failed
            // Only a SecurityException is caught and turned into a long toast; any other exception
            // propagates.
            Toast.makeText(this, R.string.exception, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * super runs first, then the first interstitial is shown only when isLoaded() returns true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }


    }

    /**
     * The adapter is set before getSupportLoaderManager().initLoader(1, null, this), because
     * onLoadFinished and onLoaderReset cast and use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autohiddencode);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        progressView = findViewById(R.id.pview);
        this.emptyView = findViewById(R.id.eView);

        this.recyclerView = ((RecyclerView) findViewById(R.id.rview));
        assert recyclerView != null;
        this.recyclerView.setHasFixedSize(true);
        // A vertical grid with span count 1 lays the codes out as a single column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL,
                false));
        this.recyclerView.setAdapter(new AutoHiddenCodeAdapter(this));
        getSupportLoaderManager().initLoader(1, null, this);

        // The ads are built after the loader starts, so they don't hold up the list.
        interstitialAd = new InterstitialAd(this);

        String adID = getResources().getString(R.string.fullad3_autocode);
        interstitialAd.setAdUnitId(adID);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS LODDED");
            }

            @Override
            public void onAdClosed() {
                // Closing the first ad reloads both, so the second ad is reloaded too even if it
                // was never shown.
                loadAds();
            }
        });



        secondInterstitialAd = new InterstitialAd(this);
        String secondAdID = getResources().getString(R.string.fullad3_2_autocode);

        secondInterstitialAd.setAdUnitId(secondAdID);

        secondInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS2 LODDED");
            }

            @Override
            public void onAdClosed() {
                loadAds();
            }
        });

        // Must come after both interstitials exist, since loadAds calls loadAd on each.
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
        // Any other item also shows the second interstitial if loaded, then leaves the item to the
        // superclass.
        if (secondInterstitialAd.isLoaded()) {
            secondInterstitialAd.show();
        }

        return super.onOptionsItemSelected(item);

    }
}
