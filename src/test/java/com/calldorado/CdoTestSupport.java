package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.app.JobIntentService;
import java.lang.reflect.Field;
import java.util.Map;

/** Test support: the SDK keeps process-wide singletons; each Robolectric test has its own Application, so they start afresh. */
public final class CdoTestSupport {
    private static final String[][] SINGLETONS = {{"com.calldorado.android.CalldoradoApplication", "instance"},
            {"com.calldorado.android.actionreceiver.chain.ActionChain", "first"}, {"com.calldorado.android.XMLAttributes", "instance"},
            {"com.calldorado.analytics.EventDatabase", "instance"}, {"app.aftercall.BackgroundWorker", "instance"},
            {"com.calldorado.android.db.dao.EventDao", "instance"}, {"com.calldorado.android.db.dao.EventDao$Db", "db"},
            {"com.calldorado.manual_search.ManualSearchListener", "instance"}, {"com.calldorado.manual_search.ManualSearchManager", "instance"}};

    public static void reset() throws Exception {
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer"); // androidx keeps the first context's JobScheduler
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** The SDK config ("calldorado.config"): server settings are written here as the server reply would. */
    public static SharedPreferences config(Context context) {
        return context.getSharedPreferences("calldorado.config", Context.MODE_PRIVATE);
    }
}
