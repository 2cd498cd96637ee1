/*
 * Static helpers that store and read AppModel rows through the database's appModelDao. Both
 * populate methods end in a single insertAll, so a batch is stored whole or not at all.
 * populateAsync does this on an AsyncTask worker and returns at once, while populateSync blocks
 * the caller.
 */
package messenger.free.video.call.chat.old.database;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import messenger.free.video.call.chat.old.models.AppModel;

public class AppModelInitialiser {
    private static final String TAG = AppModelInitialiser.class.getName();

    public static void populateAsync(@NonNull final AppDatabase db, List<AppModel> appModels) {
        PopulateDbAsync task = new PopulateDbAsync(db, appModels);
        task.execute();
    }

    public static void populateSync(@NonNull final AppDatabase db, List<AppModel> appModels) {
        populateWithData(db, appModels);
    }

    public static List<AppModel> getAllApps(AppDatabase db) {
        List<AppModel> list = db.appModelDao().getAll();
        return list;
    }

    public static List<AppModel> getAllAdApps(AppDatabase db) {
        // true selects rows whose ad column holds 1; rows with ad 0 or NULL are left out.
        List<AppModel> list = db.appModelDao().getAllAds(true);
        return list;
    }

    private static List<AppModel> addApps(final AppDatabase db, List<AppModel> list) {
        db.appModelDao().insertAll(list);
        return list;

    }

    private static AppModel addApp(final AppDatabase db, AppModel app) {
        db.appModelDao().insert(app);
        return app;
    }

    public static void updateApp(final AppDatabase db, AppModel app) {
        db.appModelDao().update(app);
    }

    private static void populateWithData(AppDatabase db, List<AppModel> appModels) {
        addApps(db, appModels);
    }

    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final AppDatabase mDb;
        private final List<AppModel> appModel;

        PopulateDbAsync(AppDatabase db, List<AppModel> appModel) {
            mDb = db;
            this.appModel = appModel;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            populateWithData(mDb, appModel);
            return null;
        }

    }
}
