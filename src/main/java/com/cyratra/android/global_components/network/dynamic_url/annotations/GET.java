package com.cyratra.android.global_components.network.dynamic_url.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * This annotation indicates that the marked method will handle creating an HTTP GET request in
 * which case the value is the endpoint URL the request would be sent to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    /**
     * Optional; when omitted the endpoint value is an empty string rather than null.
     */
    String value() default "";
}
