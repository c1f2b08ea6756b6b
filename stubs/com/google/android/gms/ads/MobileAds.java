package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up call, a(context, app id). There is no service to start.
 */
public class MobileAds {
    public static void a(Context context, String appId) {
    }
}
