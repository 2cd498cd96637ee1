/*
 * Integer codes for the two request kinds, retained in class files but not at runtime.
 */
package com.cyratra.android.global_components.network.dynamic_url.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface REQUEST_TYPE {
    int POST = 1;
    int GET = 0;
}
