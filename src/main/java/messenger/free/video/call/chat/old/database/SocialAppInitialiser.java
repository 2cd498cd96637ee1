/*
 * Static helpers that bulk-insert SocialApp rows through SocialAppDao and read them back.
 * populateAsync hands the list to an AsyncTask that inserts on a background thread and returns
 * immediately, while populateSync does the same work on the calling thread. Both end in
 * populateWithData, which inserts the whole list in one transaction, then rereads the table only
 * to log its row count.
 */
package messenger.free.video.call.chat.old.database;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

import messenger.free.video.call.chat.old.models.SocialApp;

public class SocialAppInitialiser {
    private static final String TAG = SocialAppInitialiser.class.getName();

    /**
     * Static nested, so it holds no outer instance; the field named SocialApp is the list to
     * insert, not the type.
     */
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final AppDatabase mDb;
        private final List<SocialApp> SocialApp;

        PopulateDbAsync(AppDatabase db, List<SocialApp> bannerAd) {
            mDb = db;
            this.SocialApp = bannerAd;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            populateWithData(mDb, SocialApp);
            return null;
        }

    }

    public static void populateAsync(@NonNull final AppDatabase db, final List<SocialApp> SocialApp) {
        SocialAppInitialiser.PopulateDbAsync task = new SocialAppInitialiser.PopulateDbAsync(db, SocialApp);
        task.execute();
    }

    public static void populateSync(@NonNull final AppDatabase db, final List<SocialApp> SocialApp) {
        populateWithData(db, SocialApp);
    }

    public static List<SocialApp> getAllApps(@NonNull final AppDatabase db) {
        return db.socialAppDao().getAll();
    }

    private static List<SocialApp> addApps(@NonNull final AppDatabase db, List<SocialApp> apps) {
        db.socialAppDao().insertAll(apps);
        return apps;
    }

    private static SocialApp addApp(@NonNull final AppDatabase db, SocialApp app) {
        db.socialAppDao().insert(app);
        return app;
    }

    private static void populateWithData(AppDatabase mDb, List<SocialApp> apps)  {
        addApps(mDb,apps);
        List<SocialApp> socialApps = mDb.socialAppDao().getAll();
        Log.d(TAG, "Rows Count: " + socialApps.size());
    }
}
