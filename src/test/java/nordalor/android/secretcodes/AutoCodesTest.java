/*
 * Drives the auto code screen end to end: a fake installed package points at an APK on disk, the
 * launcher opens the section, and each test waits for the background loader before reading the
 * list. One test checks that only the matching receiver's codes appear and that a tap shows a
 * toast and broadcasts the code; the other checks the empty state.
 */
package nordalor.android.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoCodesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The installed app's manifest (src/test/apk) has one receiver answering 4636 and 225, and two near misses: one
     * without the SECRET_CODE action, one with another scheme. Only the first two codes may show.
     */
    @Test
    public void theCodesOfAnInstalledAppAreListedAndATapSendsOne() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.codes";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // sourceDir points at an APK file so that a package context can open its manifest;
        // loadLabel returns nonLocalizedLabel when it is set, which gives Codes App.
        installed.applicationInfo.sourceDir = new File("target/codes-app.apk").getAbsolutePath();
        installed.applicationInfo.publicSourceDir = installed.applicationInfo.sourceDir;
        installed.applicationInfo.nonLocalizedLabel = "Codes App";
        shadowOf(app.getPackageManager()).installPackage(installed);

        Activity screen = loaded(Screens.tap(Screens.launcher(), R.id.btn_autocode));
        // eView is the empty view, which must stay hidden once two codes are found.
        assertEquals(View.GONE, screen.findViewById(R.id.eView).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rview);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates holders only during layout, so an explicit 480 by 800 measure and
        // layout is needed before findViewHolderForAdapterPosition returns rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Expected in manifest order, since readReceivers appends hosts in the order their data
        // tags appear.
        String[] codes = {"4636", "225"};
        for (int i = 0; i < codes.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(codes[i], ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
            assertEquals("Codes App", ((TextView) row.findViewById(R.id.tv_app)).getText().toString());
        }

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(app.getString(R.string.dialcode, "225"), ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The broadcast caused by the tap is taken as the last one sent.
        Intent secretCode = sent.get(sent.size() - 1);
        assertEquals("android.provider.Telephony.SECRET_CODE", secretCode.getAction());
        // The code travels as the host under the secret code scheme, the same form the loader
        // looks for in manifests.
        assertEquals("android_secret_code://225", secretCode.getDataString());
    }

    @Test
    public void withNoAppAnsweringACodeTheEmptyViewShows() {
        Activity screen = loaded(Screens.tap(Screens.launcher(), R.id.btn_autocode));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eView).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rview)).getAdapter().getItemCount());
    }

    /** The loader works on a background thread: waits until the progress view is hidden. */
    private static Activity loaded(Activity screen) {
        View progress = screen.findViewById(R.id.pview);
        Screens.waitFor(() -> progress.getVisibility() == View.GONE);
        return screen;
    }
}
