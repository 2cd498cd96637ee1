package com.calldorado.android.ui.wic;

import android.content.Context;

import com.calldorado.android.ui.QuickActionView;
import com.calldorado.data.Search;

/** The opened WIC: number, name, address. */
public class WICContactViewExpandedA extends WICContactViewA {
    public WICContactViewExpandedA(Context context, String number, Search search, String address, boolean isSpam,
                                   boolean isBusiness, QuickActionView.QuickActionListener listener) {
        super(context, null, number, address, isSpam, listener);
    }

    public void setNoNumber() {
        phoneView.setText("");
        phoneView.setVisibility(GONE);
    }
}
