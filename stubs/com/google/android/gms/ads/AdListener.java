package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener. The ad service is not part of this build, so no ad ever
 * loads or closes and nothing calls these.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
