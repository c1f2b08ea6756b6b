package com.google.android.gms.b;

/**
 * Stand-in for the ad SDK's web view client from API 21: the same plain client as lw.
 */
public class mh extends lw {
    public mh(lv web, boolean isRemoteRequest) {
        super(web, isRemoteRequest);
    }
}
