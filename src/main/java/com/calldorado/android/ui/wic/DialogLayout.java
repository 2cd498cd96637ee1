package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calldorado.android.ui.Dialogs.DialogHandler;

/** WIC overlay dialog: quick-reply SMS choice (with a free text field) or call-back reminder choice. */
public class DialogLayout extends LinearLayout {
    private static final String[] SMS = {"Can't talk now. I'll call you later.", "I'm on my way.", "Please text me."};
    private static final int[] REMINDER_MINUTES = {5, 30, 60};
    private static DialogLayout instance;
    public EditText editText;

    public DialogLayout(Context context, final DialogHandler.ReminderCallback callback) {
        super(context);
        init();
        for (final int minutes : REMINDER_MINUTES) {
            addButton("In " + minutes + " min", () -> callback.onReminderSet(System.currentTimeMillis() + minutes * 60000L));
        }
        addButton("Cancel", callback::onReminderCancelled);
    }

    public DialogLayout(Context context, boolean hasCustomView, final DialogHandler.SMSCallback callback) {
        super(context);
        init();
        for (final String sms : SMS) addButton(sms, () -> callback.onSmsChosen(sms));
        editText = new EditText(context);
        addView(editText);
        addButton("Send", () -> callback.onSmsChosen(editText.getText().toString()));
        addButton("Cancel", callback::onSmsCancelled);
    }

    /** The dialog created last. */
    public static DialogLayout getInstance() {
        return instance;
    }

    private void init() {
        instance = this;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    private void addButton(String text, final Runnable action) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(v -> action.run());
        addView(b);
    }
}
