package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up call. There is no service to start.
 */
public class MobileAds {
    /**
     * Empty; the real call initializes the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
