package com.calldorado.android.ui.wic;

import android.content.Context;

import com.calldorado.android.ui.QuickActionView;
import com.calldorado.data.Search;

/** The folded WIC: the caller's name and picture. */
public class WICContactViewMinimizedA extends WICContactViewA {
    public WICContactViewMinimizedA(Context context, String callerName, Search search, String address, boolean isSpam,
                                    boolean isBusiness, QuickActionView.QuickActionListener listener) {
        super(context, callerName, null, address, isSpam, listener);
        setWicContactView(false);
    }
}
