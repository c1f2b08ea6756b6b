package com.google.android.gms.b;

/**
 * Stand-in for the ad SDK's web view client from API 11: the same plain client as lw.
 */
public class md extends lw {
    public md(lv web, boolean isRemoteRequest) {
        super(web, isRemoteRequest);
    }
}
