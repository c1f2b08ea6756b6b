/*
 * Loads, off the main thread, every dialer secret code that installed apps declare, by opening
 * each package's manifest and scanning it with a pull parser. loadInBackground walks the packages
 * and passes each manifest to readReceivers, which appends one AutoHiddenCode per host of every
 * matching receiver intent filter to a shared list. deliverResult keeps the finished list in
 * codes, so a later onStartLoading hands it back without scanning again.
 */
package nordalor.android.secretcodes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.support.v4.content.AsyncTaskLoader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the dialer secret codes of the installed apps: each receiver whose intent filter takes the
 * SECRET_CODE action with data of scheme android_secret_code answers the codes that are the hosts
 * of that data. Each package's manifest is read as it is installed; one that cannot be read is
 * skipped.
 */
public class AppListLoader extends AsyncTaskLoader<List<AutoHiddenCode>> {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String SECRET_CODE_ACTION = "android.provider.Telephony.SECRET_CODE";
    private static final String SECRET_CODE_SCHEME = "android_secret_code";

    /**
     * Last delivered result, null until the first load ends; onStartLoading uses that null to
     * decide whether a scan is needed.
     */
    private List<AutoHiddenCode> codes;

    public AppListLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (codes != null) {
            deliverResult(codes);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(List<AutoHiddenCode> data) {
        // Caching before the superclass delivers covers every delivery, including the first one
        // that comes from the background load.
        codes = data;
        super.deliverResult(data);
    }

    @Override
    public List<AutoHiddenCode> loadInBackground() {
        PackageManager packageManager = getContext().getPackageManager();
        List<AutoHiddenCode> found = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            try {
                // The manifest is opened from a context created for that package, so its own
                // assets are read, not this app's.
                XmlResourceParser manifest = getContext().createPackageContext(info.packageName, 0)
                        .getAssets().openXmlResourceParser("AndroidManifest.xml");
                readReceivers(manifest, String.valueOf(info.applicationInfo.loadLabel(packageManager)), found);
                manifest.close();
            } catch (PackageManager.NameNotFoundException | IOException | XmlPullParserException e) {
                // an unreadable package has no codes to list
            }
        }
        return found;
    }

    private static void readReceivers(XmlResourceParser manifest, String appName, List<AutoHiddenCode> found)
            throws IOException, XmlPullParserException {
        boolean inReceiver = false;
        boolean secretAction = false;
        boolean secretScheme = false;
        List<String> hosts = new ArrayList<>();
        // One pass over the document: flags are set on start tags and judged on end tags, so a
        // filter is decided only when its closing tag is reached.
        for (int event = manifest.getEventType(); event != XmlPullParser.END_DOCUMENT; event = manifest.next()) {
            String tag = manifest.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("receiver".equals(tag)) {
                    inReceiver = true;
                } else if ("intent-filter".equals(tag)) {
                    // Resetting at each filter start keeps an earlier filter's action, scheme and
                    // hosts out of the next one.
                    secretAction = false;
                    secretScheme = false;
                    hosts.clear();
                } else if ("action".equals(tag)) {
                    // Matches are ORed across the filter's tags: a filter with actions MAIN and
                    // SECRET_CODE, the scheme on one data tag and host 4636 on another, still
                    // yields 4636.
                    secretAction |= SECRET_CODE_ACTION.equals(manifest.getAttributeValue(ANDROID_NS, "name"));
                } else if ("data".equals(tag)) {
                    secretScheme |= SECRET_CODE_SCHEME.equals(manifest.getAttributeValue(ANDROID_NS, "scheme"));
                    String host = manifest.getAttributeValue(ANDROID_NS, "host");
                    if (host != null) {
                        hosts.add(host);
                    }
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("receiver".equals(tag)) {
                    inReceiver = false;
                } else if ("intent-filter".equals(tag) && inReceiver && secretAction && secretScheme) {
                    for (String host : hosts) {
                        found.add(new AutoHiddenCode(host, appName));
                    }
                }
            }
        }
    }
}
