package com.calldorado.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.data.Search;

import java.util.ArrayList;

/** Row of WIC quick actions; a click calls the listener method of the item's type. */
public class QuickActionView extends LinearLayout {
    public interface QuickActionListener {
        void onReminder();
        void onEndCall();
        void onBlock();
        void onSms();
        void onMute();
        void onSearch();
        void onRecord();
    }

    private static final String[] LABELS = {"", "", "", "", "Reminder", "SMS", "Block", "Mute", "Search", "Record"};
    private final ArrayList<QuickActionItem> items;
    private final boolean isSpam;

    public QuickActionView(Context context, ArrayList<QuickActionItem> items, QuickActionListener listener, boolean isSpam,
                           Search search, boolean showRecord) {
        super(context);
        this.items = items;
        this.isSpam = isSpam;
        setGravity(Gravity.CENTER);
        for (QuickActionItem item : items) {
            if (item.getType() == 10) {
                if (item.getCustomView() != null) addView(item.getCustomView());
                continue;
            }
            TextView tv = new TextView(context);
            tv.setText(LABELS[item.getType()]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                switch (item.getType()) {
                    case 4: listener.onReminder(); break;
                    case 5: listener.onSms(); break;
                    case 6: listener.onBlock(); break;
                    case 7: listener.onMute(); break;
                    case 8: listener.onSearch(); break;
                    default: listener.onRecord();
                }
            });
            item.setTextView(tv);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSpamIcons();
    }

    /** Colours the action labels for a spam or a normal call. */
    public void setSpamIcons() {
        XMLAttributes attrs = XMLAttributes.getInstance(getContext());
        for (QuickActionItem item : items) {
            if (item.getTextView() != null) item.getTextView().setTextColor(isSpam ? attrs.getSpamTextColor() : attrs.getTextColor());
        }
        setBackgroundColor(isSpam ? attrs.getSpamBackgroundColor() : Color.TRANSPARENT);
    }
}
