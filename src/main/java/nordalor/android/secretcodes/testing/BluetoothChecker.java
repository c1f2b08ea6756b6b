package nordalor.android.secretcodes.testing;

import android.bluetooth.BluetoothAdapter;

public class BluetoothChecker {


    private static boolean disabled = false;


    /**
     * Returns true when Bluetooth is off and false when it is on or absent. The same value stays in the
     * static field until the next call.
     */
    public static boolean checkBluetooth() {


        BluetoothAdapter myBluetooth = BluetoothAdapter.getDefaultAdapter();


        if (myBluetooth == null) {
            disabled = false;
        } else if (!myBluetooth.isEnabled()) {
            System.out.println("Bluetooth is Disable...");
            disabled = true;


        } else if (myBluetooth.isEnabled()) {
            String myDeviceAddress = myBluetooth.getAddress();
            String myDeviceName = myBluetooth.getName();
            System.out.println(myDeviceName + " : " + myDeviceAddress);
            disabled = false;
        }

        return disabled;

    }

}
