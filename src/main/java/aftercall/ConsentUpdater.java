package aftercall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.service.CalldoradoCommunicationService;
import com.calldorado.util.ActionUtil;

/** Sends consent/settings changes to the server; a change stays pending until it has been handed to the service. */
public class ConsentUpdater {
    private static final String PREFS = "calldorado.consent";

    public void notifyChange(Context context, String from) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("pending", true).putString("changedBy", from).apply();
        scheduleSync(context);
    }

    public void scheduleSync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean("pending", false)) return;
        Intent i = new Intent();
        i.putExtras(ActionUtil.getBundle(context, "consent"));
        i.putExtra("savedId", CalldoradoApplication.getInstance(context).getConsentData().getSavedId());
        i.putExtra("changedBy", prefs.getString("changedBy", null));
        CalldoradoCommunicationService.enqueue(context, i, "ConsentUpdater");
        prefs.edit().putBoolean("pending", false).apply();
    }
}
