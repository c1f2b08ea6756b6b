/*
 * Shows the current battery state on screen and keeps it updated. onCreate sets the layout, binds
 * the TextViews in initViews, loads a banner ad, then registers batteryReceiver for
 * ACTION_BATTERY_CHANGED. Each broadcast it receives is turned into text through getPluggedName,
 * getHealthName and getStatusName. The views must be bound before the receiver is registered
 * because onReceive writes into them, and onDestroy unregisters the receiver that onCreate
 * registered.
 */
package nordalor.android.secretcodes.testing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import nordalor.android.secretcodes.R;

public class Batterytest extends Activity {

	private TextView levelView;
	private TextView technologyView;
	private TextView pluggedView;
	private TextView healthView;
	private TextView statusView;
	private TextView voltageView;
	private TextView temperatureView;
	private TextView bundleView;

	/**
	 * Each battery broadcast is unpacked here; missing extras fall back to the defaults given: -1
	 * for level, scale and plugged, and 0 for health, status, voltage and temperature.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean present = intent.getBooleanExtra(
					BatteryManager.EXTRA_PRESENT, false);
			String technology = intent
					.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			int plugged = intent
					.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
					0);
			int status = intent
					.getIntExtra(BatteryManager.EXTRA_STATUS,
							0);
			int rawlevel = intent.getIntExtra(
					BatteryManager.EXTRA_LEVEL, -1);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);/* mV */
			int temperature = intent.getIntExtra(
					BatteryManager.EXTRA_TEMPERATURE, 0);

			Bundle b = intent.getExtras();
			Log.i("BatteryLevel", b.toString());

			if (present) {
				int level = 0;
				// A percentage is computed only when both level and scale are valid. For example,
				// rawlevel 45 with scale 100 gives 45, and rawlevel 3 with scale 5 gives 60, while
				// a missing extra leaves 0.
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				levelView.setText("" + level);

				technologyView.setText("" + technology);
				pluggedView.setText("" + getPluggedName(plugged));
				healthView.setText("" + getHealthName(health));
				statusView.setText("" + getStatusName(status));
				voltageView.setText("" + voltage);
				// Voltage and temperature are shown as the raw integers from the broadcast, with
				// no scaling.
				temperatureView.setText("" + temperature);
				// Also dumps every extra of the broadcast, the same text that is logged above.
				bundleView.setText("" + b.toString());

			} else {
				levelView.setText("Batterytest not present!!!");
			}

		}
	};

	/**
	 * Any plug value other than AC or USB, including the -1 default, shows as "Unknown".
	 */
	private String getPluggedName(int plugged) {
		String plugType = "Unknown";

		switch (plugged) {
		case BatteryManager.BATTERY_PLUGGED_AC:
			plugType = "AC";
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			plugType = "USB";
			break;
		}
		return plugType;
	}

	private void initViews() {
		levelView = (TextView) findViewById(R.id.TV_B_Level);
		technologyView = (TextView) findViewById(R.id.TV_B_Technology);
		pluggedView = (TextView) findViewById(R.id.TV_B_Plugged);
		healthView = (TextView) findViewById(R.id.TV_B_Health);
		statusView = (TextView) findViewById(R.id.TV_B_Status);
		voltageView = (TextView) findViewById(R.id.TV_B_Voltage);
		temperatureView = (TextView) findViewById(R.id.TV_B_Temperature);
		bundleView = (TextView) findViewById(R.id.TV_B_Bundle);

	}

	/**
	 * Health constants not listed here, and the default 0, fall through to "Unknown".
	 */
	private String getHealthName(int health) {
		String healthName = "Unknown";

		switch (health) {

		case BatteryManager.BATTERY_HEALTH_GOOD:
			healthName = "Good";
			break;

		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			healthName = "Over Heat";
			break;

		case BatteryManager.BATTERY_HEALTH_DEAD:
			healthName = "Dead";
			break;

		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			healthName = "Over Voltage";
			break;

		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			healthName = "Failure";
			break;
		}
		return healthName;
	}

	/**
	 * For this sticky action the system also delivers the most recent battery broadcast right
	 * after registering, so the screen fills without waiting for a change.
	 */
	private void registerBatteryReceiver() {
		IntentFilter batteryFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, batteryFilter);
	}

	/**
	 * Status constants not matched below, including the default 0, stay "Unknown".
	 */
	private String getStatusName(int status) {
		String statusName = "Unknown";

		switch (status) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			statusName = "Charging";
			break;

		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			statusName = "Discharging";
			break;

		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			statusName = "Not Charging";
			break;

		case BatteryManager.BATTERY_STATUS_FULL:
			statusName = "Full";
			break;

		}
		return statusName;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.batterytest);
		initViews();
		
		String appid=getResources().getString(R.string.appid);
        MobileAds.initialize(getApplicationContext(),appid);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

		// Registered after initViews, so the views onReceive writes into are already bound.
		registerBatteryReceiver();
		

	}
	
	@Override
	protected void onDestroy()
	{
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean action = true;
		switch (item.getItemId()) {
		// The Up/Home button closes this screen; other items get the default handling.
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
