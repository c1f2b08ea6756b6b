package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener. The ad service is not part of this build, so no ad ever
 * loads or closes and nothing calls these: a() would be "loaded", c() "closed".
 */
public class AdListener {
    public void a() {
    }

    public void c() {
    }
}
