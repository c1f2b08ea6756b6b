/*
 * Picks a helper for the running Android API level once, through the static factory a(int), and
 * then sends version-dependent calls through that instance. These cover WebView settings and
 * clients, cookie access, view attachment and layer types, backgrounds, bitmap blur, download
 * notifications, orientation constants and query-name parsing. The base class holds the fallbacks,
 * several of which do nothing and return false, an empty string or null. Each nested class extends
 * the one for the next lower level and overrides only what its level adds. Overrides of a(Context,
 * WebSettings) call super first, so settings pile up down the chain.
 */
package com.google.android.gms.b;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

@ix
@TargetApi(8)
public class ApiLevelUtil {
    /**
     * Private, so instances come from the factory or from the nested subclasses, which can still
     * call it.
     */
    private ApiLevelUtil() {
    }

    public static ApiLevelUtil a(int sdkVersion) {
        // Thresholds are tested from highest down and the first match wins. For example, 18 fails
        // the 21 and 19 tests and gets e, and 10 passes the 9 test and gets a. Anything below 9,
        // including zero or a negative value, gets the base class.
        return sdkVersion >= 21 ? new h() : sdkVersion >= 19 ? new g() : sdkVersion >= 18 ? new e() : sdkVersion >= 17 ?
                new d() : sdkVersion >= 16 ? new f() : sdkVersion >= 14 ? new c() : sdkVersion >= 11 ? new b() : sdkVersion >= 9 ? new a() : new ApiLevelUtil();
    }

    /**
     * The base level ignores shouldBlur and radius and wraps the bitmap as it is; the real blur
     * starts at d.
     */
    public Drawable a(Context context, Bitmap bitmap, boolean shouldBlur, float radius) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public lw a(lv webViewInstance, boolean isRemoteRequest) {
        return new lw(webViewInstance, isRemoteRequest);
    }

    /**
     * Empty below level 17, where d returns the WebView default user agent instead.
     */
    public String a(Context context) {
        return "";
    }

    /**
     * Empty below level 14; c returns the URL carried by the error.
     */
    public String a(SslError sslError) {
        return "";
    }

    /**
     * Returns the distinct query names, without values, in first-seen order. An opaque URI such as
     * mailto:x has no query, so it returns an empty set before parsing.
     */
    public Set<String> a(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }
        // The query is taken still encoded, so a '&' or '=' that is percent-escaped inside a name
        // is not read as a separator; each name is decoded only after splitting.
        final String q = uri.getEncodedQuery();
        if (q == null) {
            return Collections.emptySet();
        }
        // LinkedHashSet keeps insertion order and drops repeats, so "a=1&b&a=2" yields a, b.
        final LinkedHashSet<String> vars = new LinkedHashSet<String>();
        int arg = 0;
        do {
            int ind = q.indexOf('&', arg);
            if (ind == -1) {
                ind = q.length();
            }
            // A search for '=' can land in a later segment, so any hit past ind is pulled back to
            // ind. In "b&c=1" the first '=' is at 3, which is past the '&' at 1, so the name is
            // "b".
            int ind2 = q.indexOf('=', arg);
            if (ind2 > ind || ind2 == -1) {
                ind2 = ind;
            }
            vars.add(Uri.decode(q.substring(arg, ind2)));
            // Steps past the '&'. On the last segment ind equals q.length(), so arg goes past the
            // end and the loop stops. A trailing '&' also ends the loop without adding a name.
            arg = ind + 1;
        } while (arg < q.length());
        return Collections.unmodifiableSet(vars);
    }

    /**
     * Walks from window to decor view to tree observer and stops quietly if any link is null. It
     * then passes the listener to a(ViewTreeObserver, listener), which removes it using the method
     * the current level supports.
     */
    public void a(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        final Window w = activity.getWindow();
        if (w != null) {
            View decorView = w.getDecorView();
            if (decorView != null) {
                ViewTreeObserver observer = decorView.getViewTreeObserver();
                if (observer != null) {
                    a(observer, listener);
                }
            }
        }
    }

    /**
     * Uses setBackgroundDrawable here; from level 16, f uses setBackground.
     */
    public void a(View view, Drawable background) {
        view.setBackgroundDrawable(background);
    }

    /**
     * Uses the deprecated removeGlobalOnLayoutListener; f switches to
     * removeOnGlobalLayoutListener.
     */
    public void a(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
        observer.removeGlobalOnLayoutListener(victim);
    }

    /**
     * False means nothing was configured; a and b set notification options and return true.
     */
    public boolean a(DownloadManager.Request request) {
        return false;
    }

    /**
     * The return value says whether any settings were applied. The base applies none; b, f and d
     * apply theirs and return true.
     */
    public boolean a(Context context, WebSettings settings) {
        return false;
    }

    /**
     * A window token, or a window visibility other than GONE, counts as attached. e also accepts a
     * window id, and g asks the view directly.
     */
    public boolean a(View view) {
        return view.getWindowToken() != null || view.getWindowVisibility() != View.GONE;
    }

    /**
     * False below level 11, where b turns on hardware acceleration for the window.
     */
    public boolean a(Window window) {
        return false;
    }

    /**
     * A null web is a no-op that returns false; otherwise it pauses the view and returns true.
     */
    public boolean a(lv web) {
        if (web == null) {
            return false;
        }
        web.onPause();
        return true;
    }

    /**
     * Plain portrait; level 9 and above return sensor portrait.
     */
    public int b() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Creates the CookieSyncManager singleton before fetching the CookieManager. On any exception
     * it runs the two calls in the catch block and returns null, so callers must handle null. h
     * skips the sync manager altogether.
     */
    public CookieManager getCookieManager(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            return CookieManager.getInstance();
        } catch (Exception e) {
            kn.b("Failed to obtain CookieManager.", e);
            com.google.android.gms.ads.internal.u.i().a(e, "ApiLevelUtil.getCookieManager");
            return null;
        }
    }

    /**
     * No layer change below level 11; b sets LAYER_TYPE_NONE.
     */
    public boolean b(View view) {
        return false;
    }

    /**
     * The resume counterpart of the pause method above, with the same null rule.
     */
    public boolean b(lv web) {
        if (web == null) {
            return false;
        }
        web.onResume();
        return true;
    }

    /**
     * NOSENSOR here; e returns SCREEN_ORIENTATION_LOCKED from level 18.
     */
    public int c() {
        return ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
    }

    /**
     * Null below level 11; b and c return their own chrome clients.
     */
    public WebChromeClient c(lv web) {
        return null;
    }

    /**
     * No layer change below level 11; b switches the view to a software layer.
     */
    public boolean c(View view) {
        return false;
    }

    /**
     * Wrap-content in both directions; g uses match-parent from level 19.
     */
    public ViewGroup.LayoutParams d() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Level 9 and up: sensor-based orientations and a download notification while running.
     */
    @TargetApi(9)
    public static class a extends ApiLevelUtil {
        @Override
        public int a() {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }

        @Override
        public boolean a(DownloadManager.Request request) {
            request.setShowRunningNotification(true);
            return true;
        }

        @Override
        public int b() {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
    }

    /**
     * Level 11 and up: WebView settings, hardware acceleration, layer types, and the platform's
     * query-name parsing.
     */
    @TargetApi(11)
    public static class b extends a {
        @Override
        public lw a(lv web, boolean remote) {
            return new md(web, remote);
        }

        @Override
        public Set<String> a(Uri uri) {
            // The platform method also returns decoded names in order, but it throws
            // UnsupportedOperationException on an opaque URI, where the base version returns an
            // empty set.
            return uri.getQueryParameterNames();
        }

        @Override
        public boolean a(final android.app.DownloadManager.Request request) {
            // Marks the file for media scanning and keeps the notification visible both during the
            // download and after it completes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            return true;
        }

        @Override
        public boolean a(final Context context, final WebSettings set) {
            // The super result is ignored, since the base version changes nothing.
            super.a(context, set);
            // The settings run inside a Callable handed to lf.a, and the method returns whatever
            // Boolean lf.a yields, unboxed.
            return lf.a(new Callable<Boolean>() {
                public Boolean call() {
                    // The app cache is set only when a cache directory exists; the database, DOM
                    // storage and zoom settings apply either way.
                    if (context.getCacheDir() != null) {
                        set.setAppCachePath(context.getCacheDir().getAbsolutePath());
                        set.setAppCacheMaxSize(0L);
                        set.setAppCacheEnabled(true);
                    }
                    set.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                    set.setDatabaseEnabled(true);
                    set.setDomStorageEnabled(true);
                    // Pinch zoom stays available through the built-in controls while the on-screen
                    // zoom buttons are hidden.
                    set.setDisplayZoomControls(false);
                    set.setBuiltInZoomControls(true);
                    set.setSupportZoom(true);
                    set.setAllowContentAccess(false);
                    return true;
                }
            }).booleanValue();
        }

        @Override
        public boolean a(Window window) {
            // FLAG_HARDWARE_ACCELERATED is passed as both value and mask, so no other window flag
            // changes.
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            return true;
        }

        @Override
        public boolean b(View view) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return true;
        }

        @Override
        public WebChromeClient c(lv web) {
            return new mc(web);
        }

        @Override
        public boolean c(View view) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            return true;
        }
    }

    /**
     * Level 14 and up: reads the URL from SSL errors and uses me_2 as the chrome client.
     */
    @TargetApi(14)
    public static class c extends b {
        @Override
        public String a(SslError error) {
            return error.getUrl();
        }

        @Override
        public WebChromeClient c(lv web) {
            return new me_2(web);
        }
    }

    /**
     * Level 16 and up: non-deprecated background and listener-removal calls, and file URLs are
     * blocked from reaching other files or origins.
     */
    @TargetApi(16)
    public static class f extends c {
        @Override
        public void a(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
            final Window w = activity.getWindow();
            if (w != null) {
                View decorView = w.getDecorView();
                if (decorView != null) {
                    ViewTreeObserver observer = decorView.getViewTreeObserver();
                    if (observer != null) {
                        a(observer, listener);
                    }
                }
            }
        }

        @Override
        public void a(View view, Drawable background) {
            view.setBackground(background);
        }

        @Override
        public void a(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
            observer.removeOnGlobalLayoutListener(victim);
        }

        @Override
        public boolean a(Context context, WebSettings settings) {
            // Runs b's settings first, then returns true even if lf.a reported false.
            super.a(context, settings);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            return true;
        }
    }

    /**
     * Level 17 and up: RenderScript blur, the default user agent, and media playback that needs no
     * gesture.
     */
    @TargetApi(17)
    public static class d extends f {
        @Override
        public Drawable a(Context context, Bitmap bitmap, boolean shouldBlur, float radiusObj) {
            // Keeps the bitmap unblurred when blur is off or the radius falls outside (0, 25], the
            // range ScriptIntrinsicBlur accepts. For example, a radius of 0 or 30 returns the
            // original.
            if (!shouldBlur || (radiusObj <= 0.0f) || (radiusObj > 25.0f)) {
                return new BitmapDrawable(context.getResources(), bitmap);
            } else {
                try {
                    final Bitmap res = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    final Bitmap dst = Bitmap.createBitmap(res);
                    final RenderScript create = RenderScript.create(context);
                    ScriptIntrinsicBlur blurrer = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
                    // Input and output allocations wrap res and dst; the blur runs into alloc2 and
                    // is then copied back into dst.
                    final Allocation alloc = Allocation.createFromBitmap(create, res);
                    final Allocation alloc2 = Allocation.createFromBitmap(create, dst);
                    blurrer.setRadius(radiusObj);
                    blurrer.setInput(alloc);
                    blurrer.forEach(alloc2);
                    alloc2.copyTo(dst);
                    alloc.destroy();
                    alloc2.destroy();
                    blurrer.destroy();
                    create.destroy();
                    return new BitmapDrawable(context.getResources(), dst);
                } catch (RuntimeException e) {
                    return new BitmapDrawable(context.getResources(), bitmap);
                }
            }
        }

        @Override
        public String a(Context context) {
            return WebSettings.getDefaultUserAgent(context);
        }

        @Override
        public boolean a(Context context, WebSettings settings) {
            super.a(context, settings);
            // Lets WebView media start without a user gesture; the earlier settings come through
            // super.
            settings.setMediaPlaybackRequiresUserGesture(false);
            return true;
        }
    }

    /**
     * Level 18 and up: a window id also counts as attached, and the locked orientation is used.
     */
    @TargetApi(18)
    public static class e extends d {
        @Override
        public boolean a(View view) {
            return super.a(view) || view.getWindowId() != null;
        }

        @Override
        public int c() {
            return ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        }
    }

    /**
     * Level 19 and up: asks the view whether it is attached, and uses match-parent layout params.
     */
    @TargetApi(19)
    public static class g extends e {
        @Override
        public boolean a(View view) {
            return view.isAttachedToWindow();
        }

        @Override
        public ViewGroup.LayoutParams d() {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Level 21 and up: its own lw type, and cookie access without CookieSyncManager.
     */
    @TargetApi(21)
    public static class h extends g {
        @Override
        public lw a(lv web, boolean remote) {
            return new mh(web, remote);
        }

        @Override
        public CookieManager getCookieManager(Context context) {
            // No sync manager and no try/catch here, so any exception reaches the caller instead
            // of producing null.
            return CookieManager.getInstance();
        }
    }

    /**
     * Returns landscape here; a and every level above it return sensor landscape.
     */
    public int a() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
