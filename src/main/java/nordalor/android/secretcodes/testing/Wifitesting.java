/*
 * Shows the Wi-Fi connection state, address details, link speed and signal strength, and refreshes
 * them whenever a connectivity broadcast about Wi-Fi arrives. updateWifiInfo() fills the views
 * once in onCreate. The receiver registered there calls it again and also lists the saved network
 * configurations while Wi-Fi is connected. The receiver is registered in onCreate and unregistered
 * in onDestroy, so it lasts as long as the activity.
 */
package nordalor.android.secretcodes.testing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import nordalor.android.secretcodes.R;

public class Wifitesting extends Activity {
    TextView connectedView;
    TextView ipView;
    TextView ssidView;
    TextView bssidView;
    TextView macView;
    TextView speedView;
    TextView rssiView;
    TextView configurationView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifitesting);


        // This screen passes the appid_2 resource to MobileAds before loading its banner.
        String appId = getResources().getString(R.string.appid_2);
        MobileAds.initialize(getApplicationContext(), appId);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        adView.loadAd(adRequest);


        connectedView = (TextView) this.findViewById(R.id.Connected);
        ipView = (TextView) this.findViewById(R.id.Ip);
        ssidView = (TextView) this.findViewById(R.id.Ssid);
        bssidView = (TextView) this.findViewById(R.id.Bssid);
        macView = (TextView) this.findViewById(R.id.Mac);
        speedView = (TextView) this.findViewById(R.id.Speed);
        rssiView = (TextView) this.findViewById(R.id.Rssi);
        configurationView = (TextView) this.findViewById(R.id.configuration);

        updateWifiInfo();
        // Registered after the views are found and first filled, since onReceive writes into them.
        this.registerReceiver(this.wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void updateWifiInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();


        // The MAC is set in both states; the other fields depend on the connection check below.
        macView.setText(wifiInfo.getMacAddress());

        if (wifiNetwork.isConnected()) {
            // getIpAddress() returns the address packed in an int, and formatIp() turns it into
            // dotted text.
            String ip = formatIp(wifiInfo.getIpAddress());
            connectedView.setText("--- CONNECTED ---");

            ipView.setText(ip);

            ssidView.setText(wifiInfo.getSSID());
            bssidView.setText(wifiInfo.getBSSID());
            // Link speed is reported in Mbps; RSSI is shown as the raw dBm number.
            speedView.setText(String.valueOf(wifiInfo.getLinkSpeed()) + " Mbps");
            rssiView.setText(String.valueOf(wifiInfo.getRssi()));
        } else {
            connectedView.setText("--- DIS-CONNECTED! ---");

            ipView.setText("---");

            ssidView.setText("---");
            bssidView.setText("---");
            speedView.setText("---");
            rssiView.setText("---");
        }
    }

    // the address int holds the first octet in its lowest byte
    public String formatIp(int IP) {
        int LAST_MASK = 0x000000FF;
        int SECOND_LAST = 0x0000FF00;
        int THIRD_LAST = 0x00FF0000;
        int FIRST_MASK = 0xFF000000;

        // Each byte is masked and shifted down. The top byte uses >>> so it never comes out
        // negative: with 0xC8 in the top byte, >> 24 would give -56, while >>> 24 gives 200.
        String stringIP = (IP & LAST_MASK) + "." +
                ((IP & SECOND_LAST) >> 8) + "." +
                ((IP & THIRD_LAST) >> 16) + "." +
                ((IP & FIRST_MASK) >>> 24);
        return stringIP;
    }


    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries the changed network's info, and only a Wi-Fi change triggers a
            // refresh.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                updateWifiInfo();
                // showConfiguredNetworks() is called only from this receiver, not from onCreate.
                showConfiguredNetworks();
            }
        }
    };


    public void showConfiguredNetworks() {
        ConnectivityManager connManager =
                (ConnectivityManager)
                        getApplicationContext()
                                .getSystemService(
                                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetwork.isConnected()) {
            WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            String networks = "";
            // Each saved configuration's toString() text is appended with a marker and blank
            // lines; when Wi-Fi is not connected, the view keeps its earlier text.
            for (WifiConfiguration configuration : manager.getConfiguredNetworks()) {
                networks += "------>\t" + configuration.toString() + "\n\n\n";
            }
            configurationView.setText(networks);

        }


    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, so it no longer refers to this finished
        // activity.
        unregisterReceiver(wifiReceiver);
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
