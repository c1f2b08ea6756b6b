/*
 * Robolectric tests that pin down, per API level, which class ApiLevelUtil.a(level) returns and
 * how the returned instances for different levels behave on the same inputs. Each test builds its
 * inputs in the host, calls the instance for one or more levels, and asserts only on what can be
 * observed: returned sets and classes, WebSettings flags, shadow records, or whether a wrapped
 * context's application info was read.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import nordalor.android.secretcodes.Screens;

@RunWith(RobolectricTestRunner.class)
public class ApiLevelUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachApiLevelPicksItsHelperAtTheBoundaries() {
        // Each pair is a level and the class expected back; the table probes both edges of each
        // range: 9 and 10 share one class, 11 and 13 the next, 16, 17 and 18 each get their own,
        // and 21 up to the checked 35 share the last.
        Object[][] picks = {{8, ApiLevelUtil.class}, {9, ApiLevelUtil.a.class}, {10, ApiLevelUtil.a.class},
                {11, ApiLevelUtil.b.class}, {13, ApiLevelUtil.b.class}, {14, ApiLevelUtil.c.class},
                {15, ApiLevelUtil.c.class}, {16, ApiLevelUtil.f.class}, {17, ApiLevelUtil.d.class},
                {18, ApiLevelUtil.e.class}, {19, ApiLevelUtil.g.class}, {20, ApiLevelUtil.g.class},
                {21, ApiLevelUtil.h.class}, {35, ApiLevelUtil.h.class}};
        for (Object[] pick : picks) {
            assertEquals("level " + pick[0], pick[1], ApiLevelUtil.a((Integer) pick[0]).getClass());
        }
    }

    @Test
    public void queryNamesAreDistinctDecodedAndInFirstSeenOrderAsThePlatformGivesThem() {
        // A bare question mark is expected to give one empty name, while a trailing ampersand adds
        // none, as the next case shows.
        names("http://host/path?", "");
        names("http://host/path?a=1&b=2&", "a", "b");
        names("http://host/path?flag&a=1", "flag", "a");
        names("http://host/path?b=1&a=2&b=3", "b", "a");
        names("http://host/path?na%20me=1&x%3Dy=2", "na me", "x=y");
        // No query at all, like the opaque mailto URI below, is expected to yield no names.
        names("http://host/path");
        assertTrue(ApiLevelUtil.a(8).a(Uri.parse("mailto:someone@example.com?subject=hi")).isEmpty());
    }

    private static void names(String uri, String... expected) {
        Set<String> names = ApiLevelUtil.a(8).a(Uri.parse(uri));
        // The level 8 result is compared as an ordered list, but the level 11 result only as a
        // set, since LinkedHashSet equality ignores order.
        assertEquals(uri, Arrays.asList(expected), new ArrayList<>(names));
        assertEquals(uri, new LinkedHashSet<>(Arrays.asList(expected)), ApiLevelUtil.a(11).a(Uri.parse(uri)));
    }

    /**
     * The host has no RenderScript, so a blur falls back to the bitmap as it is: a blur is told apart by its asking
     * RenderScript for a context.
     */
    @Test
    public void onlyRadiiFromAboveZeroUpToTwentyFiveAreBlurred() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ApiLevelUtil blurring = ApiLevelUtil.a(17);
        // Radius 0, radius 25.5, a false blur flag and a level 16 instance must all skip the blur,
        // while 0.5 and 25 show that both ends of the accepted range are included.
        assertFalse(blurTried(blurring, bitmap, true, 0f));
        assertFalse(blurTried(blurring, bitmap, true, 25.5f));
        assertFalse(blurTried(blurring, bitmap, false, 10f));
        assertFalse(blurTried(ApiLevelUtil.a(16), bitmap, true, 10f));
        assertTrue(blurTried(blurring, bitmap, true, 25f));
        assertTrue(blurTried(blurring, bitmap, true, 0.5f));
    }

    private boolean blurTried(ApiLevelUtil util, Bitmap bitmap, boolean blur, float radius) {
        final boolean[] asked = {false};
        Context watched = new ContextWrapper(context) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                asked[0] = true;
                return super.getApplicationInfo();
            }
        };
        // assertSame requires the drawable to wrap the very bitmap passed in, not a copy, whether
        // or not a blur was tried.
        assertSame(bitmap, ((BitmapDrawable) util.a(watched, bitmap, blur, radius)).getBitmap());
        return asked[0];
    }

    @Test
    public void aViewCountsAsAttachedOnlyInAWindow() {
        // The launcher's content view sits in an activity window; the newly created view is never
        // added to one.
        View attached = Screens.launcher().findViewById(android.R.id.content);
        View detached = new View(context);
        for (int level : new int[]{8, 18, 19}) {
            assertTrue("level " + level, ApiLevelUtil.a(level).a(attached));
            assertFalse("level " + level, ApiLevelUtil.a(level).a(detached));
        }
    }

    @Test
    public void eachLevelAppliesItsWebViewSettings() {
        WebSettings none = settings();
        assertFalse(ApiLevelUtil.a(9).a(context, none));
        assertFalse(none.getDomStorageEnabled());

        WebSettings b = settings();
        assertTrue(ApiLevelUtil.a(11).a(context, b));
        assertWebStorageAndZoom(b);
        // Level 11 leaves the three flags set by settings() as they were; level 16 clears both
        // file-URL access flags, and level 17 also clears the media gesture requirement.
        assertTrue(b.getAllowFileAccessFromFileURLs());
        assertTrue(b.getMediaPlaybackRequiresUserGesture());

        WebSettings f = settings();
        assertTrue(ApiLevelUtil.a(16).a(context, f));
        assertWebStorageAndZoom(f);
        assertFalse(f.getAllowFileAccessFromFileURLs());
        assertFalse(f.getAllowUniversalAccessFromFileURLs());
        assertTrue(f.getMediaPlaybackRequiresUserGesture());

        WebSettings d = settings();
        assertTrue(ApiLevelUtil.a(17).a(context, d));
        assertFalse(d.getAllowFileAccessFromFileURLs());
        assertFalse(d.getMediaPlaybackRequiresUserGesture());

        WebSettings noCache = settings();
        // A context with no cache directory must not stop level 11 from returning true and
        // applying storage and zoom.
        assertTrue(ApiLevelUtil.a(11).a(new ContextWrapper(context) {
            @Override
            public File getCacheDir() {
                return null;
            }
        }, noCache));
        assertWebStorageAndZoom(noCache);
    }

    private WebSettings settings() {
        // All three flags start true so that each level's assertions can tell whether it cleared
        // them.
        WebSettings settings = new WebView(context).getSettings();
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        return settings;
    }

    private static void assertWebStorageAndZoom(WebSettings settings) {
        // Shared expectation for every level that applies settings: database and DOM storage on,
        // built-in zoom on with its on-screen controls hidden, and content access off.
        assertTrue(settings.getDatabaseEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getDisplayZoomControls());
        assertTrue(settings.getBuiltInZoomControls());
        assertTrue(settings.supportZoom());
        assertFalse(settings.getAllowContentAccess());
    }

    @Test
    public void pauseAndResumeReachTheWebViewAndANullOneIsRefused() {
        ApiLevelUtil util = ApiLevelUtil.a(21);
        // A null argument must give false for both calls rather than an exception.
        assertFalse(util.a((lv) null));
        assertFalse(util.b((lv) null));
        lv web = new lv(context);
        assertTrue(util.a(web));
        // The shadow records onPause and onResume, confirming that each call reached the object
        // and did not only return true.
        assertTrue(shadowOf(web).wasOnPauseCalled());
        assertTrue(util.b(web));
        assertTrue(shadowOf(web).wasOnResumeCalled());
    }

    @Test
    public void eachLevelReturnsItsChromeClientAndWebViewClient() {
        lv web = new lv(context);
        // Levels 8 and 9 give null from c, 11 gives mc, and both 14 and 21 give me_2.
        assertNull(ApiLevelUtil.a(8).c(web));
        assertNull(ApiLevelUtil.a(9).c(web));
        assertEquals(mc.class, ApiLevelUtil.a(11).c(web).getClass());
        assertEquals(me_2.class, ApiLevelUtil.a(14).c(web).getClass());
        assertEquals(me_2.class, ApiLevelUtil.a(21).c(web).getClass());

        // At level 19 a false argument still gives md, the same class that level 11 gives with
        // true.
        assertEquals(lw.class, ApiLevelUtil.a(9).a(web, true).getClass());
        assertEquals(md.class, ApiLevelUtil.a(11).a(web, true).getClass());
        assertEquals(md.class, ApiLevelUtil.a(19).a(web, false).getClass());
        assertEquals(mh.class, ApiLevelUtil.a(21).a(web, true).getClass());
    }
}
