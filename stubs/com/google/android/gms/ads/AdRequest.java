package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request. It carries nothing, since no request is ever sent.
 */
public class AdRequest {
    public static class Builder {
        /** Names a test device; the stand-in has no devices to name. */
        public Builder addTestDevice(String testDeviceId) {
            // Ignores the id; the real builder records it.
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
