/*
 * Opens the device information section from the launcher and checks its expandable list: six
 * groups, and sample child lines whose values are recomputed here from the host's display metrics,
 * so the test does not depend on one screen.
 */
package nordalor.android.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationTest {

    @Test
    public void sixGroupsShowAndEachExpandsToItsLinesWithTheHostsValues() {
        Activity screen = Screens.tap(Screens.launcher(), R.id.btn_deviceinfo);
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(6, groups.getGroupCount());

        DisplayMetrics metrics = new DisplayMetrics();
        screen.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The expected icon width is 48 density-independent pixels in actual pixels: at 240 dpi,
        // 48 * 240 / 160 = 72.
        int icon = Math.round(48 * metrics.densityDpi / 160f);
        assertEquals("HEIGHTPIXELS: " + metrics.heightPixels, line(list, "SCREEN", 0));
        assertEquals("WIDTHPIXELS: " + metrics.widthPixels, line(list, "SCREEN", 1));
        assertEquals("ICON ACTUAL WIDTH: " + icon, line(list, "DRAWABLE", 2));
        // Titles must match the screen text exactly, DENCITY spelling included.
        assertEquals("DENSITYDPI: " + metrics.densityDpi, line(list, "DENCITY", 1));
        assertEquals("DENSITY_HIGH: 240", line(list, "DENCITY REFERENCE", 3));
        // Device and OS values vary from host to host, so only their labels are checked.
        assertTrue(line(list, "DEVICE", 0).startsWith("BOARD: "));
        assertTrue(line(list, "OPERATING SYSTEM", 0).startsWith("BUILD RELEASE: "));
    }

    /** Expands the group shown with this title and returns the text of its child row. */
    private static String line(ExpandableListView list, String title, int child) {
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        for (int group = 0; group < groups.getGroupCount(); group++) {
            // Group rows are built fresh, with no recycled view, just to read their titles.
            TextView header = (TextView) groups.getGroupView(group, false, null, list);
            if (header.getText().toString().equals(title)) {
                list.expandGroup(group);
                assertTrue(list.isGroupExpanded(group));
                // The child row is also built fresh, so its text comes straight from the adapter
                // rather than from whatever the list happens to show.
                return ((TextView) groups.getChildView(group, child, false, null, list)).getText().toString();
            }
        }
        throw new AssertionError("no group " + title);
    }
}
