package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** WIC overlay for writing a custom quick-reply SMS. */
public class WICCustomSmsDialog extends LinearLayout {
    public WICCustomSmsDialog(Context context, final WICLayoutA.CustomSmsCallback callback) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        final EditText text = new EditText(context);
        Button send = new Button(context), cancel = new Button(context);
        send.setText("Send");
        cancel.setText("Cancel");
        send.setOnClickListener(v -> callback.onCustomSmsSent(text.getText().toString()));
        cancel.setOnClickListener(v -> callback.onCustomSmsCancelled());
        addView(text);
        addView(send);
        addView(cancel);
    }
}
