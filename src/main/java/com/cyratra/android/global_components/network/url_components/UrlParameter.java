/*
 * Holds one URL key/value pair as strings, and equality looks only at the key.
 */
package com.cyratra.android.global_components.network.url_components;

import android.text.TextUtils;

public class UrlParameter {
    public String key;
    public String value;

    /**
     * String.valueOf turns null into the text "null", so key is never null and isValid fails only
     * for an empty string.
     */
    public UrlParameter(Object key, Object value) {
        this.key = String.valueOf(key);
        this.value = String.valueOf(value);
    }

    public boolean isValid(){
        return !TextUtils.isEmpty(key);
    }

    @Override

    public boolean equals(Object o) {
        if (o != null && o instanceof UrlParameter) {
            String comparedKey = ((UrlParameter) o).key;
            if (comparedKey != null && comparedKey.equals(key)) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Every instance shares one hash, which keeps hashCode consistent with the key-only
        // equals.
        return this.getClass().hashCode();
    }
}
