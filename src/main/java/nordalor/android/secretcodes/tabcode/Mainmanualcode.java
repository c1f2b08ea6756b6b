/*
 * Shows nine brand tabs in a ViewPager and shows interstitial ads when the screen is left.
 * onCreate has setupViewPager put the bundled code database in place and build the tabs, and only
 * then creates both interstitials and issues the first load. loadAdRequest loads both ads with one
 * shared request, and each ad's onAdClosed calls it again, so closing either ad reloads the pair.
 * Back shows fullAd, while the Up button and other menu items show fullAd2, each only if it has
 * already loaded.
 */
package nordalor.android.secretcodes.tabcode;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import nordalor.android.secretcodes.NewDatabase.HiddenCodeDatabase;
import nordalor.android.secretcodes.R;

public class Mainmanualcode extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Both are assigned in onCreate, and onBackPressed and onOptionsItemSelected use them, so
     * those handlers depend on onCreate having run.
     */
    InterstitialAd fullAd, fullAd2;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is already finishing when the ad is shown. If fullAd has not loaded yet,
        // the screen closes with no ad.
        finish();
        if(fullAd.isLoaded()){
            fullAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmanualcode);

        // Enables the Up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This must follow setupViewPager, because the tabs are built from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);

        //ads AdMob....
        fullAd=new InterstitialAd(this);
        String fullAd1 = getResources().getString(R.string.fullad1_manualcode);
        fullAd.setAdUnitId(fullAd1);
        fullAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS LODDED");
            }

            @Override
            public void onAdClosed() {
                loadAdRequest();
            }
        });
        //ad2
        fullAd2=new InterstitialAd(this);
        String fullAd2_2 = getResources().getString(R.string.fullad1_2_manualcode);
        fullAd2.setAdUnitId(fullAd2_2);
        fullAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS2 LODDED");
            }

            @Override
            public void onAdClosed() {
                loadAdRequest();
            }
        });
        // First request. Later ones come only from the listeners' onAdClosed() overrides.
        loadAdRequest();
    }
    private void setupViewPager(ViewPager viewPager) {
        // The tabs read the copy of the bundled database, so it is put in place first.
        new HiddenCodeDatabase(this).prepareDatabase();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tab positions follow insertion order, so SAMSUNG is position 0 and OTHER is position 8.
        // The SONY tab uses ManualCodeListFragment instead of a class named after its brand.
        adapter.addFragment(new SamsungFragment(), "SAMSUNG");
        adapter.addFragment(new ManualCodeListFragment(), "SONY");
        adapter.addFragment(new OppoFragment(), "OPPO");
        adapter.addFragment(new HtcFragment(), "HTC");
        adapter.addFragment(new LgFragment(), "LG");
        adapter.addFragment(new MotorolaFragment(), "MOTOROLA");
        adapter.addFragment(new NokiaFragment(), "NOKIA");
        adapter.addFragment(new AppleFragment(), "APPLE");
        adapter.addFragment(new OtherFragment(), "OTHER");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index n in
     * each list describes the same tab.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the same instance for a position each time. Positions run from 0 to getCount() minus 1,
         * which is nine tabs here.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
    /**
     * Builds one AdRequest and passes it to both interstitials.
     */
    private void loadAdRequest(){
        AdRequest adRequest=new AdRequest
                .Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        fullAd.loadAd(adRequest);
        fullAd2.loadAd(adRequest);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes the activity and returns true, so the superclass is not consulted for
            // it.
            case android.R.id.home:
                finish();
                if(fullAd2.isLoaded()){
                    fullAd2.show();
                }
                return true;
            default:
                // Any other menu item also shows fullAd2 if it is loaded, then passes the item on
                // to the superclass.
                if(fullAd2.isLoaded()){
                    fullAd2.show();
                }
                return super.onOptionsItemSelected(item);
        }

    }
}
