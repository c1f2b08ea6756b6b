/*
 * Runs each hardware-test screen in Robolectric the way a user reaches it: the launcher, then the
 * testing menu, then the screen's button. Before opening a screen, each test fakes what that
 * screen reads: the sensors, the Bluetooth adapter, Wi-Fi and connectivity state, a sticky battery
 * broadcast, or a camera whose open() and setParameters() the FaultyCamera shadow can make fail.
 * It then checks the screen's texts, toasts, started intents and calls on system services. Work
 * that lands on the main looper or on a background thread is awaited with idle() or
 * Screens.waitFor before any assertion. The flash tests read and set fields of FlashlightTask
 * directly, so @Before restores its durations first.
 */
package nordalor.android.secretcodes.testing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashSet;

import nordalor.android.secretcodes.R;
import nordalor.android.secretcodes.Screens;

@RunWith(RobolectricTestRunner.class)
public class HardwareTestsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same task object the flash screen drives. The tests poll its running field to follow the
     * blinking thread, and they read and set onDuration and offDuration as the blink timing.
     */
    private final FlashlightTask flash = FlashlightTask.getInstance();

    /**
     * 40 ms on plus 40 ms off is an 80 ms cycle, and 1000 / 80 = 12.5 a second, which is the
     * frequency the seek-bar test expects a fresh screen to show.
     */
    @Before
    public void flashAtItsStartingDurations() {
        flash.onDuration = 40;
        flash.offDuration = 40;
    }

    /**
     * Builds a fresh launcher every time, so each call gives a new menu activity, and that menu
     * makes its own permission request.
     */
    private static Activity menu() {
        return Screens.tap(Screens.launcher(), R.id.btn_testing);
    }

    private static Activity open(int button) {
        return Screens.tap(menu(), button);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuAsksForTheCameraAndToastsUnlessItIsGranted() {
        Activity menu = menu();
        // The menu asks for the camera while it starts up, with request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(1, request.requestCode);

        // A grant toasts nothing. A denial, or the empty arrays that a cancelled request delivers,
        // toasts the same message, so anything but a grant counts as a refusal.
        menu.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        menu.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Give Camera Permission For Flashlight", ShadowToast.getTextOfLatestToast());
        // Clears the denial's toast so that the last assert proves the empty result raised a toast
        // of its own.
        ShadowToast.reset();
        menu.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Give Camera Permission For Flashlight", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndBackFinishEveryTest() {
        // The sensor screen is among the buttons below, so an accelerometer is registered before
        // any screen opens.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        int[] buttons = {R.id.btn_vibration, R.id.btn_flashlight, R.id.btn_bluetooth, R.id.btn_sensor,
                R.id.btn_network, R.id.btn_brightness, R.id.btn_battary};
        for (int button : buttons) {
            Activity test = open(button);
            // clickMenuItem returns true only if the activity handled the up item. Back is tried
            // on a second, fresh instance because the first one is already finishing.
            assertTrue(shadowOf(test).clickMenuItem(android.R.id.home));
            assertTrue(test.isFinishing());
            Activity again = open(button);
            again.onBackPressed();
            assertTrue(again.isFinishing());
        }
    }

    @Test
    public void vibrationRunsEachPatternUntilStoppedOrTheScreenCloses() {
        Vibrationtest test = (Vibrationtest) open(R.id.btn_vibration);
        ShadowVibrator vibrator = shadowOf(test.vibrator);
        test.findViewById(R.id.btn_continuousvibration).performClick();
        // Repeat index 0 makes the vibrator loop over the whole pattern, so the continuous mode
        // never ends on its own.
        assertArrayEquals(new long[]{0, 99999999, 99999999, 99999999, 99999999}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        test.findViewById(R.id.btn_repetationvibration).performClick();
        assertArrayEquals(new long[]{0, 300, 200, 300, 500}, vibrator.getPattern());
        assertTrue(vibrator.isVibrating());
        test.findViewById(R.id.btn_stopvibration).performClick();
        assertFalse(vibrator.isVibrating());

        // This screen is driven through an ActivityController so the test can pause, stop and
        // destroy it. A repeating vibration still running at that point must be cancelled by the
        // time destroy returns.
        Activity menu = menu();
        menu.findViewById(R.id.btn_vibration).performClick();
        ActivityController<Vibrationtest> closing =
                Robolectric.buildActivity(Vibrationtest.class, shadowOf(menu).getNextStartedActivity()).setup();
        closing.get().findViewById(R.id.btn_repetationvibration).performClick();
        closing.pause().stop().destroy();
        assertFalse(shadowOf(closing.get().vibrator).isVibrating());
    }

    @Test
    public void theFlashToggleBlinksOnTheCameraUntilTurnedOff() {
        Flashtest test = (Flashtest) open(R.id.btn_flashlight);
        ToggleButton toggle = test.findViewById(R.id.btnflash);
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        // The toggle starts blinking on another thread, so the test waits for running instead of
        // checking it at once. It waits again after the second click until running turns false.
        Screens.waitFor(() -> flash.running);
        toggle.performClick();
        Screens.waitFor(() -> !flash.running);
        // One more idle lets any toast that the finished task posted show up before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    /** A camera that another app can hold, and whose calls can fail while it blinks. */
    @Implements(Camera.class)
    public static class FaultyCamera extends ShadowCamera {
        /**
         * Both flags are volatile because the flash thread reads them while the test thread sets
         * them. inUse makes open() throw, as it would for a camera another app holds. failing
         * makes every later setParameters throw.
         */
        static volatile boolean inUse;
        static volatile boolean failing;

        @Implementation
        protected static Camera open() {
            if (inUse) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            // Otherwise returns Robolectric's shadow camera 0.
            return ShadowCamera.open(0);
        }

        @Implementation
        @Override
        protected void setParameters(Camera.Parameters parameters) {
            if (failing) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(parameters);
        }
    }

    @Test
    @Config(shadows = FaultyCamera.class)
    public void aCameraFailureEndsTheBlinkingWithAToastAndFreesTheTask() {
        String error = "Error in flash..Your Camera or Device may be unsupported..";
        Flashtest test = (Flashtest) open(R.id.btn_flashlight);
        ToggleButton toggle = test.findViewById(R.id.btnflash);
        // First case: the camera cannot be opened. The toggle must spring back off, the error must
        // be toasted and the task must report that it is not running.
        FaultyCamera.inUse = true;
        toggle.performClick();
        Screens.waitFor(() -> !toggle.isChecked());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(flash.running);

        // Second case: the camera opens and blinking starts, and only then does setParameters
        // begin to throw. The screen must end the same way as in the first case.
        ShadowToast.reset();
        FaultyCamera.inUse = false;
        toggle.performClick();
        Screens.waitFor(() -> flash.running);
        FaultyCamera.failing = true;
        Screens.waitFor(() -> !toggle.isChecked());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(flash.running);
    }

    @Test
    public void theSeekBarSetsTheFrequencyKeepsTheDutyCycleAndShowsItAgainOnReturn() {
        Flashtest test = (Flashtest) open(R.id.btn_flashlight);
        String label = app.getString(R.string.Flash);
        SeekBar bar = test.findViewById(R.id.SeekBarFreq);
        // The bar runs from 0 to 109, and 22 is where it stands for the 12.5 that @Before's 40 +
        // 40 ms gives.
        assertEquals(label + " 12.5", text(test, R.id.TV_Freq));
        assertEquals(109, bar.getMax());
        assertEquals(22, bar.getProgress());

        // Calls the listener directly so the fromUser flag can be chosen. The call with false at
        // progress 0 must leave the label at 0.5, so only the user's moves count.
        SeekBar.OnSeekBarChangeListener user = shadowOf(bar).getOnSeekBarChangeListener();
        user.onProgressChanged(bar, 30, true);
        assertEquals(label + " 21.0", text(test, R.id.TV_Freq));
        // Setting off to three times on checks that the duty cycle survives a frequency change.
        // 0.5 a second is a 2000 ms cycle, which splits 1:3 into the 500 + 1500 asserted below.
        flash.offDuration = 3 * flash.onDuration;
        user.onProgressChanged(bar, 4, true);
        assertEquals(label + " 0.5", text(test, R.id.TV_Freq));
        assertEquals(500, flash.onDuration, 1e-6);
        assertEquals(1500, flash.offDuration, 1e-6);
        user.onProgressChanged(bar, 0, false);
        assertEquals(label + " 0.5", text(test, R.id.TV_Freq));

        // A fresh screen reads the task's durations back, so it shows 0.5 again and puts the bar
        // back at 4.
        Flashtest again = (Flashtest) open(R.id.btn_flashlight);
        assertEquals(label + " 0.5", text(again, R.id.TV_Freq));
        assertEquals(4, ((SeekBar) again.findViewById(R.id.SeekBarFreq)).getProgress());
    }

    @Test
    public void bluetoothShowsTheAdapterAndBondedDevicesAndRefreshesAfterTheEnableRequest() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setAddress("00:11:22:33:44:55");
        adapter.setName("Test phone");
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        shadowOf(headset).setName("Headset");
        BluetoothDevice watch = ShadowBluetoothDevice.newInstance("11:22:33:44:55:66");
        shadowOf(watch).setName("Watch");
        // A LinkedHashSet keeps the headset before the watch, which fixes the order of the
        // expected device text.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(headset, watch)));

        Activity test = open(R.id.btn_bluetooth);
        assertEquals("Test phone", text(test, R.id.TV_BT_Name));
        assertEquals("00:11:22:33:44:55", text(test, R.id.TV_BT_Address));
        // Even with the adapter off, the screen fills in the name, the address and the bonded
        // devices, and asks for Bluetooth to be enabled through a request for result.
        assertEquals("Done with discovery...", text(test, R.id.TV_BT_Discovery));
        String devices = "Name: Headset\nAddress: AA:BB:CC:DD:EE:FF\n\nName: Watch\nAddress: 11:22:33:44:55:66\n\n";
        assertEquals(devices, text(test, R.id.TV_BT_Status_Devices_pair));
        ShadowActivity.IntentForResult ask = shadowOf(test).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());

        // Renaming the adapter before the result arrives proves that the screen reads the adapter
        // again when the result comes in, not only at start.
        shadowOf(adapter).setEnabled(true);
        adapter.setName("Renamed phone");
        shadowOf(test).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals("Renamed phone", text(test, R.id.TV_BT_Name));
        assertEquals(devices, text(test, R.id.TV_BT_Status_Devices_pair));
    }

    @Test
    public void withoutBluetoothTheScreenToastsAndStaysOpenWithoutAnEnableRequest() {
        // Makes the shadow adapter report that the device has no Bluetooth.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity test = open(R.id.btn_bluetooth);
        assertEquals("Bluetooth NOT supported. Aborting.", ShadowToast.getTextOfLatestToast());
        assertFalse(test.isFinishing());
        // Drains every intent the screen started; none may be the enable request.
        for (Intent started; (started = shadowOf(test).getNextStartedActivity()) != null; ) {
            assertNotEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.getAction());
        }
    }

    @Test
    public void theBallsRollWithTheAccelerometerAndStayInsideTheViewAndApart() throws InterruptedException {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity test = open(R.id.btn_sensor);
        // The first child of the content frame is the ball container, which is also the registered
        // accelerometer listener, and it holds the eight balls.
        ViewGroup view = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(8, view.getChildCount());
        assertTrue(shadowOf(sensors).hasListener((SensorEventListener) view, accelerometer));
        // The screen holds a wake lock while it is open.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // No window lays this view out, so it is measured and laid out at 480 x 800 by hand,
        // giving the balls bounds to stay within.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // Full gravity along +x, which the test expects to push every ball into the left half,
        // below x = 240.
        SensorEvent tilt = SensorEventBuilder.newBuilder(accelerometer, new float[]{9.81f, 0, 0}).build();
        shadowOf(sensors).sendSensorEventToListeners(tilt);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Sixty draws with 5 ms pauses between them give the balls both frames and elapsed time to
        // move.
        for (int frame = 0; frame < 60; frame++) {
            Thread.sleep(5);
            view.draw(canvas);
        }

        // The first ball's width is used as the size of every ball.
        int ball = view.getChildAt(0).getLayoutParams().width;
        for (int i = 0; i < 8; i++) {
            View a = view.getChildAt(i);
            // The half-pixel slack absorbs float rounding. A ball's top-left corner must stay
            // between 0 and 480 minus the ball width across, and between 0 and 800 minus the ball
            // width down.
            assertTrue(a.getTranslationX() >= -0.5f && a.getTranslationX() <= 480 - ball + 0.5f);
            assertTrue(a.getTranslationY() >= -0.5f && a.getTranslationY() <= 800 - ball + 0.5f);
            assertTrue("rolled left", a.getTranslationX() < 240);
            for (int j = i + 1; j < 8; j++) {
                View b = view.getChildAt(j);
                // Centres at least half a ball width apart count as separate, a looser bound than
                // touching, which would need a full width.
                double apart = Math.hypot(a.getTranslationX() - b.getTranslationX(), a.getTranslationY() - b.getTranslationY());
                assertTrue("balls " + i + " and " + j + " overlap", apart >= 0.5 * ball);
            }
        }
    }

    @Test
    public void wifiShowsTheConnectionAndListsSavedNetworksOnAWifiBroadcast() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 0, (byte) 200}));
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(-50);
        shadowOf(wifiManager).setConnectionInfo(info);
        WifiConfiguration saved = new WifiConfiguration();
        // Saved SSIDs are kept in quotes in WifiConfiguration.
        saved.SSID = "\"home\"";
        wifiManager.addNetwork(saved);

        Activity test = open(R.id.btn_network);
        assertEquals("--- CONNECTED ---", text(test, R.id.Connected));
        assertEquals("192.168.0.200", text(test, R.id.Ip));
        assertTrue(text(test, R.id.Ssid).contains("home"));
        assertEquals("02:00:00:00:00:01", text(test, R.id.Bssid));
        assertEquals("72 Mbps", text(test, R.id.Speed));
        assertEquals("-50", text(test, R.id.Rssi));
        // The saved-network list stays empty until a connectivity broadcast arrives.
        assertEquals("", text(test, R.id.configuration));

        // The receiver runs on the main looper, so idle() must run before the list is read.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(test, R.id.configuration).startsWith("------>\t"));
        assertTrue(text(test, R.id.configuration).contains("home"));
    }

    @Test
    public void wifiShowsDashesWhenDisconnected() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity test = open(R.id.btn_network);
        // When disconnected, every detail field falls back to three dashes.
        assertEquals("--- DIS-CONNECTED! ---", text(test, R.id.Connected));
        for (int id : new int[]{R.id.Ip, R.id.Ssid, R.id.Bssid, R.id.Speed, R.id.Rssi}) {
            assertEquals("---", text(test, id));
        }
    }

    @Test
    public void batteryShowsTheStickyBroadcastsValues() {
        // Sent as sticky so the screen gets it as soon as it registers. 199 of scale 200 is 99.5
        // %, and the screen shows 99, so the fraction is dropped.
        app.sendStickyBroadcast(battery(true, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_CHARGING).putExtra(BatteryManager.EXTRA_LEVEL, 199));
        Activity test = open(R.id.btn_battary);
        assertEquals("99", text(test, R.id.TV_B_Level));
        assertEquals("Li-ion", text(test, R.id.TV_B_Technology));
        assertEquals("USB", text(test, R.id.TV_B_Plugged));
        assertEquals("Good", text(test, R.id.TV_B_Health));
        assertEquals("Charging", text(test, R.id.TV_B_Status));
        // Voltage and temperature are shown as raw numbers, without units or scaling.
        assertEquals("4100", text(test, R.id.TV_B_Voltage));
        assertEquals("315", text(test, R.id.TV_B_Temperature));
        assertTrue(text(test, R.id.TV_B_Bundle).contains("Li-ion"));
    }

    @Test
    public void batteryNamesUnknownValuesAndReportsAMissingBattery() {
        // With no level extra the screen shows 0. Wireless, cold and unknown status all map to
        // Unknown.
        app.sendStickyBroadcast(battery(true, BatteryManager.BATTERY_PLUGGED_WIRELESS,
                BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_STATUS_UNKNOWN));
        Activity test = open(R.id.btn_battary);
        assertEquals("0", text(test, R.id.TV_B_Level));
        assertEquals("Unknown", text(test, R.id.TV_B_Plugged));
        assertEquals("Unknown", text(test, R.id.TV_B_Health));
        assertEquals("Unknown", text(test, R.id.TV_B_Status));

        // A plain broadcast with present set to false reaches the receiver that is already
        // registered once the looper idles, and it replaces the level text.
        app.sendBroadcast(battery(false, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Batterytest not present!!!", text(test, R.id.TV_B_Level));
    }

    @Test
    public void brightnessSetsTheWindowsBrightnessAndShowsIt() {
        Activity test = open(R.id.btn_brightness);
        ((SeekBar) test.findViewById(R.id.SeekBarBrightness)).setProgress(30);
        // Progress 30 becomes 30 / 100 = 0.3 on the window's screenBrightness and shows as "30 %".
        assertEquals(0.3f, test.getWindow().getAttributes().screenBrightness, 1e-6f);
        assertEquals("30 %", text(test, R.id.TV_Brightness));
    }

    /** A battery broadcast; the level and scale extras are left out, as a source may leave them. */
    private static Intent battery(boolean present, int plugged, int health, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, present)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
    }
}
