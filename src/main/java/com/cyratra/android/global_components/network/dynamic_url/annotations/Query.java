package com.cyratra.android.global_components.network.dynamic_url.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * This annotation indicates that the parameter annotated should be added to the URL using
 * the parameter's name (value())
 *
 * <p>
 * @see GET and @see POST for some more info
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Query {
    /**
     * Has no default; each use must give the name under which the parameter is added.
     */
    String value();
}
