package com.google.android.gms.b;

import android.webkit.WebViewClient;

/**
 * Stand-in for the ad SDK's client of its ad web view: a plain WebViewClient for a web view, and
 * whether its request is remote.
 */
public class lw extends WebViewClient {
    public lw(lv web, boolean isRemoteRequest) {
    }
}
