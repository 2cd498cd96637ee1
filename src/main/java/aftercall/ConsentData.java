package aftercall;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.android.CalldoradoApplication;

/** Consent state shared between apps with the SDK: the consent user (this install's clid) and the id last saved. */
public class ConsentData {
    private final Context context;
    private final SharedPreferences prefs;

    public ConsentData(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = context.getSharedPreferences("calldorado.consent", Context.MODE_PRIVATE);
    }

    public String getSavedId() {
        return prefs.getString("savedId", null);
    }

    public void setSavedId(String savedId) {
        prefs.edit().putString("savedId", savedId).apply();
    }

    public User getUser() {
        String clid = CalldoradoApplication.getInstance(context).getClientConfig().getClid();
        return clid == null ? null : new User(clid);
    }

    public static class User {
        private final String id;

        User(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
