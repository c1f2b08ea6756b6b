package com.google.android.gms.ads.internal;

import android.util.Log;

/**
 * Stand-in for the ad SDK's internal registry. i() gives its error reporter, and a(error, where)
 * reports an error; here the report goes to the log.
 */
public class u {
    private static final u reporter = new u();

    public static u i() {
        return reporter;
    }

    public void a(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
