package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.calldorado.data.BblTriggers;

import java.io.ByteArrayOutputStream;

/** Look of the SDK views (colours, sizes in dp/sp) and the host app's icon/logo. */
public class XMLAttributes {
    private static XMLAttributes instance;
    private final Context context;
    private final SharedPreferences prefs;
    private BblTriggers countryTriggers, adapterTriggers;

    private XMLAttributes(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("calldorado.xmlattributes", Context.MODE_PRIVATE);
    }

    public static synchronized XMLAttributes getInstance(Context context) {
        if (instance == null) instance = new XMLAttributes(context);
        return instance;
    }

    public int getBackgroundColor() { return Color.WHITE; }
    public int getSpamBackgroundColor() { return Color.parseColor("#E53935"); }
    public int getCardBackgroundColor() { return Color.WHITE; }
    public int getTextColor() { return Color.parseColor("#212121"); }
    public int getSpamTextColor() { return Color.WHITE; }
    public int getHighlightTextColor() { return Color.parseColor("#1E88E5"); }
    public int getCardTextColor() { return Color.parseColor("#212121"); }
    public int getCardHeaderTextColor() { return Color.parseColor("#757575"); }
    public int getBannerDescriptionTextColor() { return Color.parseColor("#757575"); }
    public int getSponsoredTextColor() { return Color.parseColor("#9E9E9E"); }
    public int getInstallButtonTextColor() { return Color.parseColor("#1E88E5"); }
    public int getInstallButtonStrokeColor() { return Color.parseColor("#1E88E5"); }
    public int getRatingStarOnColor() { return Color.parseColor("#FFC107"); }
    public int getRatingStarOffColor() { return Color.parseColor("#E0E0E0"); }
    public int getDividerColor() { return Color.parseColor("#E0E0E0"); }
    public int getDividerHeight() { return 1; }
    public int getCardItemHeight() { return 72; }
    public int getMinHeight() { return 80; }
    public int getLogoWidth() { return 40; }
    public int getLogoHeight() { return 40; }
    public int getHeaderTextSize() { return 18; }
    public int getBodyTextSize() { return 14; }
    public int getCardDescriptionTextSize() { return 14; }
    public int getNameTextSize() { return 18; }
    public int getUnfoldedNameTextSize() { return 22; }
    public int getNumberTextSize() { return 14; }

    public boolean isUseLogo() { return prefs.contains("customIcon"); }

    public byte[] getLogo() { return getIconBytes(); }

    /** The custom icon set by the host (Base64 image), else the app's launcher icon as PNG. */
    public byte[] getIconBytes() {
        String custom = prefs.getString("customIcon", null);
        if (custom != null) return Base64.decode(custom, Base64.DEFAULT);
        Drawable d = context.getApplicationInfo().loadIcon(context.getPackageManager());
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public void setCustomIcon(String icon) {
        prefs.edit().putString("customIcon", icon).apply();
    }

    public void setCountryTriggers(BblTriggers triggers) { countryTriggers = triggers; }

    public void setAdapterTriggers(BblTriggers triggers) { adapterTriggers = triggers; }
}
