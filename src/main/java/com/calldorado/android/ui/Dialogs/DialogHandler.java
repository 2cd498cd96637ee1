package com.calldorado.android.ui.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public final class DialogHandler {
    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    public interface SMSCallback {
        void onSmsChosen(String sms);
        void onSmsCancelled();
    }

    public interface ReminderCallback {
        void onReminderSet(long when);
        void onReminderCancelled();
    }

    private DialogHandler() {
    }

    /** Asks before blocking a number; {@code overAll} shows it as an overlay (from the in-call WIC, no activity). */
    public static void showBlockConfirmDialog(Context context, String header, final ConfirmCallback callback, String message, boolean overAll) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(header)
                .setMessage(message != null ? message : "Block this number?")
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onCancel())
                .create();
        if (overAll) dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }
}
