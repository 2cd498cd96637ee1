package com.calldorado.android.ui;

import android.view.View;
import android.widget.TextView;

/** One WIC quick action (4 reminder, 5 SMS, 6 block, 7 mute, 8 search, 9 record, 10 the host's custom view). */
public class QuickActionItem {
    private final int type;
    private TextView textView;
    private View customView;

    public QuickActionItem(int type) {
        this.type = type;
    }

    public int getType() { return type; }

    public TextView getTextView() { return textView; }

    void setTextView(TextView textView) { this.textView = textView; }

    public void setCustomView(View customView) { this.customView = customView; }

    View getCustomView() { return customView; }
}
