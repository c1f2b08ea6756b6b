package com.google.android.gms.b;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Stand-in for the ad SDK's chrome client of its ad web view. There is no ad to show a custom
 * view for, so a(view, orientation, callback) tells the callback at once that the view is hidden.
 */
public class mc extends WebChromeClient {
    public mc(lv web) {
    }

    protected final void a(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        callback.onCustomViewHidden();
    }
}
