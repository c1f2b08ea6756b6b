package com.google.android.gms.b;

import java.util.concurrent.Callable;

/**
 * Stand-in for the ad SDK's helper that runs a piece of work and hands back its result.
 */
public class lf {
    public static <T> T a(Callable<T> work) {
        try {
            return work.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
