package com.google.android.gms.b;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: b(message, error) logs an error.
 */
public class kn {
    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
