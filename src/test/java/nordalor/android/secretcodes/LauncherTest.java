/*
 * Taps each launcher button in turn and checks that the right section opens, then that both the up
 * menu item and the back key finish it.
 */
package nordalor.android.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nordalor.android.secretcodes.tabcode.Mainmanualcode;
import nordalor.android.secretcodes.testing.Testingmain;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachButtonOpensItsSectionAndUpOrBackFinishesIt() {
        Activity launcher = Screens.launcher();
        int[] buttons = {R.id.btn_autocode, R.id.btn_manualcode, R.id.btn_deviceinfo, R.id.btn_testing};
        // Same order as MainActivity's own arrays, so index i names a button and the section it
        // must open.
        Class<?>[] sections = {Autohiddencode.class, Mainmanualcode.class, DeviceInformation.class, Testingmain.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity section = Screens.tap(launcher, buttons[i]);
            assertEquals(sections[i], section.getClass());
            assertTrue(shadowOf(section).clickMenuItem(android.R.id.home));
            assertTrue(section.isFinishing());

            // The section is opened a second time because the first instance is already finishing
            // after the up press.
            Activity again = Screens.tap(launcher, buttons[i]);
            again.onBackPressed();
            assertTrue(again.isFinishing());
        }
    }
}
