/*
 * A level-14 chrome client that forwards onShowCustomView, with the requested orientation, to the
 * inherited a(view, requestedOrientation, callback).
 */
package com.google.android.gms.b;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.WebChromeClient;

@ix
@TargetApi(14)
public final class me_2 extends mc {
    public me_2(lv web) {
        super(web);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        a(view, requestedOrientation, callback);
    }
}
