// Stand-in for com.haipq.android.flagkit.FlagImageView (Android-Flag-Kit), which no registry serves.
// A plain ImageView usable from layouts that keeps the country code it is given; it has no flag images, so a country
// shows one solid shape of a flag's proportions (stand-in art), and no country none.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
        GradientDrawable flag = new GradientDrawable();
        flag.setColor(0xFF3949AB);
        float dp = getResources().getDisplayMetrics().density;
        flag.setSize(Math.round(24 * dp), Math.round(16 * dp));
        setImageDrawable(countryCode == null || countryCode.isEmpty() ? null : flag);
    }

    /** The flag of the device's locale, as in the library. */
    public void defaultLocal() {
        setCountryCode(Locale.getDefault().getCountry());
    }
}
