package com.calldorado.android.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.data.Search;

import app.aftercall.LocalizedStrings;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** The aftercall screen: who called (the last search, or the reminder's search; else the call's number) and a call-back button. */
public class CallerIdActivity extends Activity {
    private static WeakReference<CallerIdActivity> current = new WeakReference<>(null);

    /** Closes a shown aftercall (a new call started). */
    public static void dismiss(Context context) {
        CallerIdActivity activity = current.get();
        if (activity != null) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        Intent intent = getIntent();
        Search search = CalldoradoApplication.getInstance(this).getClientConfig().getSearch();
        String callNumber = CalldoradoApplication.getInstance(this).getPhoneStateData().getRawPhoneNumber();
        if (intent.getBooleanExtra("aftercallFromNotification", false)) {
            callNumber = null;
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("notificationId", -1));
            try {
                search = Search.fromJson(new JSONObject(intent.getStringExtra("search")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        TextView number = new TextView(this);
        Button callBack = new Button(this);
        final String phone = search == null ? callNumber : !TextUtils.isEmpty(search.getDisplayNumber()) ? search.getDisplayNumber()
                : TextUtils.isEmpty(search.getPhoneNumber()) ? callNumber : search.getPhoneNumber();
        name.setText(search == null ? null : search.isSpam() ? LocalizedStrings.getLocalizedStrings(this).spamCallerLabel : search.getName());
        number.setText(phone);
        callBack.setText("\u260E");
        callBack.setEnabled(!TextUtils.isEmpty(phone));
        callBack.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        root.addView(name);
        root.addView(number);
        root.addView(callBack);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) current.clear();
        super.onDestroy();
    }
}
