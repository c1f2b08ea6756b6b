/*
 * Shows the local Bluetooth adapter, its name and address, and the devices already paired with it.
 * onCreate binds the TextViews and calls showBluetoothInfo. Then, when
 * BluetoothChecker.checkBluetooth() returns true, it starts the system request to enable
 * Bluetooth. onActivityResult clears the views and runs showBluetoothInfo again whatever the
 * request code or result, so the screen reflects the adapter after that request.
 */
package nordalor.android.secretcodes.testing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import nordalor.android.secretcodes.R;

public class Bluetooth extends Activity
{
	private BluetoothAdapter adapter;
	private TextView adapterView;
	private TextView nameView;
	private TextView addressView;
	private TextView discoveryView;
	private TextView devicesView;
	/**
	 * Stops with a toast when the device has no Bluetooth adapter, leaving every view as it was.
	 */
	private void showBluetoothInfo() {
	
		
	    adapter = BluetoothAdapter.getDefaultAdapter();
	   
    	if (adapter == null) {
    	    Toast.makeText(this, "Bluetooth NOT supported. Aborting.", Toast.LENGTH_LONG).show();
    	    return;
    	}
	    adapterView.setText(adapter.toString());
	    nameView.setText(adapter.getName());
	    addressView.setText(adapter.getAddress());
		
    	// startDiscovery returns at once while the scan runs in the background, so the second
    	// message replaces the first in the same pass; discovered devices are not read here.
    	discoveryView.setText("Starting discovery...");
    	adapter.startDiscovery();
    	discoveryView.setText("Done with discovery...");
    	
    	// Only bonded devices are listed, each as a name line and an address line followed by a
    	// blank line.
    	for (BluetoothDevice device : adapter.getBondedDevices()){
    		devicesView.append("Name: " + device.getName() + "\n" + "Address: " + device.getAddress() + "\n" + "\n");
    	
    		//TODO: do something for each device? (add it to a list? do something?)
    	}

	
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Views are emptied first because devicesView is appended to; without this, a second call
    	// would list the paired devices twice.
    	adapterView.setText("");
    	nameView.setText("");
    	addressView.setText("");
    	discoveryView.setText("");
    	devicesView.setText("");
    	showBluetoothInfo();
    	
    }
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		}
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bluetooth);
        String appid=getResources().getString(R.string.appid_2);
        MobileAds.initialize(getApplicationContext(),appid);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        
        // These lookups must come before showBluetoothInfo, which writes into all five views.
        adapterView = (TextView)findViewById(R.id.TV_BT_Adapter);
        nameView = (TextView)findViewById(R.id.TV_BT_Name);
        addressView = (TextView)findViewById(R.id.TV_BT_Address);
        discoveryView = (TextView)findViewById(R.id.TV_BT_Discovery);
        devicesView = (TextView)findViewById(R.id.TV_BT_Status_Devices_pair);
	    showBluetoothInfo();
    
    
	    if(BluetoothChecker.checkBluetooth())
	    {
	    	
	    	    	
	    	
	    	// Turn Bluetooth on with intent
	    	Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	    	
	    	// Request to start this activity for result to let us know how we did.
        	startActivityForResult(intent,12);
        	
    	}
    	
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
