/*
 * Tests the manual code section and the HiddenCodeDatabase behind it. The UI test goes from
 * launcher to tab, pager page and list row, then checks the clipboard, toast and dialer intent
 * that a tap produces. The database tests check that prepareDatabase copies the asset only when no
 * file exists, that lookups by type are empty with no file or no matching rows, and that onUpgrade
 * deletes the file only for a higher version.
 */
package nordalor.android.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import nordalor.android.secretcodes.NewDatabase.HiddenCodeDatabase;

@RunWith(RobolectricTestRunner.class)
public class ManualCodesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aBrandTabListsItsCodesAndATapCopiesTheCodeAndOpensTheDialer() {
        Activity codes = Screens.tap(Screens.launcher(), R.id.btn_manualcode);
        TabLayout tabs = codes.findViewById(R.id.tabs);
        assertEquals(9, tabs.getTabCount());
        assertEquals("NOKIA", tabs.getTabAt(6).getText().toString());
        tabs.getTabAt(6).select();
        // Running the main looper's pending tasks lets the tab selection take effect before the
        // pager's current item and fragment view are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = codes.findViewById(R.id.viewpager);
        assertEquals(6, pager.getCurrentItem());
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(6).getView().findViewById(R.id.lv_code);
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals("Nokia", ((ManualCode) rows.getItem(i)).getMtype());
        }

        // Row 1 is built fresh from the adapter, and its code text is what the click is expected
        // to copy.
        View row = rows.getView(1, null, list);
        String code = ((TextView) row.findViewById(R.id.tv_code)).getText().toString();
        assertEquals("*#06#", code);
        list.performItemClick(row, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        assertEquals("Paste *#06# for Dial Code..!", ShadowToast.getTextOfLatestToast());
        // ACTION_DIAL only opens the dialer and places no call; the code reaches it by clipboard,
        // as the toast says.
        assertEquals(Intent.ACTION_DIAL, shadowOf(codes).getNextStartedActivity().getAction());
    }

    @Test
    public void theAssetIsCopiedOnceAndAnExistingFileIsKept() {
        HiddenCodeDatabase database = new HiddenCodeDatabase(context);
        database.prepareDatabase();
        // The first prepareDatabase creates the file, and the asset's table has four Samsung rows.
        assertEquals(4, database.getCodesByType("Samsung").size());

        SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath("Hiddencode").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Rows are deleted straight from the file, so a second copy from the asset would bring
        // them back; the empty result proves the file was kept.
        file.delete("tbl_code", "Mtype=?", new String[]{"Samsung"});
        file.close();
        database.prepareDatabase();
        assertTrue(database.getCodesByType("Samsung").isEmpty());
        // Other types are untouched, which shows the file was kept rather than emptied.
        assertEquals(3, database.getCodesByType("Sony").size());
    }

    @Test
    public void noFileOrATypeWithNoRowsGivesAnEmptyList() {
        HiddenCodeDatabase database = new HiddenCodeDatabase(context);
        // Queried before any prepareDatabase, so no file exists yet.
        assertTrue(database.getCodesByType("Samsung").isEmpty());
        database.prepareDatabase();
        assertTrue(database.getCodesByType("Siemens").isEmpty());
    }

    @Test
    public void onlyAnUpgradeToAHigherVersionRemovesTheFile() {
        HiddenCodeDatabase database = new HiddenCodeDatabase(context);
        database.prepareDatabase();
        File file = context.getDatabasePath("Hiddencode");
        // A null database is passed, so these paths must not use it; equal versions keep the file,
        // and going from 1 to 2 deletes it.
        database.onUpgrade(null, 1, 1);
        assertTrue(file.exists());
        database.onUpgrade(null, 1, 2);
        assertFalse(file.exists());
    }
}
