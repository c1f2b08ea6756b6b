package com.google.android.gms.b;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's ad web view: a plain WebView, paused and resumed as any other.
 */
public class lv extends WebView {
    public lv(Context context) {
        super(context);
    }
}
