package com.calldorado.android.ui.views.custom;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** Base of the host app's own WIC views: it gets the SDK context and the call's items (phone_number, contact_name). */
public class CalldoradoCustomView extends FrameLayout {
    protected Context calldoradoContext;
    protected ViewGroup snackBarContainer;
    protected final Map<String, String> items = new HashMap<>();

    public CalldoradoCustomView(Context context) {
        super(context);
    }

    public void setCalldoradoContext(Context calldoradoContext) { this.calldoradoContext = calldoradoContext; }

    public void setSnackBarContainer(ViewGroup snackBarContainer) { this.snackBarContainer = snackBarContainer; }

    public void saveItem(String key, String value) { items.put(key, value); }
}
