// Stand-in for com.haipq.android.flagkit.FlagImageView (Android-Flag-Kit), which no registry serves.
// A plain ImageView usable from layouts that keeps the country code it is given but has no flag images, so it shows nothing.
package com.haipq.android.flagkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

public class FlagImageView extends ImageView {

    private String countryCode;

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The flag of the device's locale, as in the library. */
    public void defaultLocal() {
        setCountryCode(Locale.getDefault().getCountry());
    }
}
