package com.google.android.gms.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the ad SDK's marker annotation on its internal classes. It means nothing here.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ix {
}
