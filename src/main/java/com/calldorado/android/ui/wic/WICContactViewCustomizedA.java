package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.QuickActionView;
import com.calldorado.data.Search;

/** The WIC with the host app's own action view and display view. */
public class WICContactViewCustomizedA extends WICContactViewA {
    private final LinearLayout displayContainer;

    public WICContactViewCustomizedA(Context context, String number, Search search, String address, boolean isSpam,
                                     boolean isBusiness, QuickActionView.QuickActionListener listener) {
        super(context, null, number, address, isSpam, listener);
        displayContainer = new LinearLayout(context);
        addView(displayContainer, 0);
    }

    public void addCustomViewAction(View view) { customContainer.addView(view); }

    public void addCustomViewDisplay(View view) { displayContainer.addView(view); }

    public void removeCustomViews() {
        customContainer.removeAllViews();
        displayContainer.removeAllViews();
    }

    public void setBackgrounds(boolean filled) {
        setBackgroundColor(filled ? XMLAttributes.getInstance(getContext()).getBackgroundColor() : Color.TRANSPARENT);
    }
}
