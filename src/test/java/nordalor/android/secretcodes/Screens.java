/*
 * Starts activities in Robolectric the way a user reaches them. launcher() resolves this package's
 * launcher activity, and tap() clicks a view and takes the intent that the click recorded as
 * started. Both end in open(), which loads the class the intent names and takes it through
 * setup(), that is create, start, resume and visible. waitFor() is for work done on another
 * thread: it keeps draining the main looper so that callbacks posted from that thread run.
 */
package nordalor.android.secretcodes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Opens the app's screens the way a user does: the launcher first, then the views they tap. */
public final class Screens {
    private Screens() {
    }

    /** Starts the activity that the manifest declares as the launcher. */
    public static Activity launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when nothing matches, and the next line would then fail with
        // a NullPointerException instead of a clear assertion.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return open(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Taps a view of a screen and starts the activity that the tap asked for. */
    public static Activity tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // getNextStartedActivity gives null if the click started nothing, and open() then fails on
        // intent.getComponent().
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that an intent names, through its whole start-up. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main thread until a condition that another thread brings about holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of a 10 ms sleep give the five-second limit. Each round idles the main looper
        // first, so messages the other thread posted are handled before the condition is checked
        // again.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }
}
