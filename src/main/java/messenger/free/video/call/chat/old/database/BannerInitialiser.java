/*
 * Static helpers that load a list of BannerAd rows into the database and read them back through
 * the BannerDao. populateAsync runs the insert on an AsyncTask background thread and returns at
 * once, while populateSync runs it on the caller's thread. Both go through populateWithData, which
 * inserts the list in one transaction and then rereads every row only to log the count. The top
 * and bottom readers select rows by the ad_pos values "T" and "B".
 */
package messenger.free.video.call.chat.old.database;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

import messenger.free.video.call.chat.old.models.BannerAd;

public class BannerInitialiser {
    private static final String TAG = BannerInitialiser.class.getName();

    /**
     * Static nested task, so it keeps no reference to a BannerInitialiser instance; it holds only
     * the database and the list handed to it.
     */
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final AppDatabase mDb;
        private final List<BannerAd> bannerAd;

        PopulateDbAsync(AppDatabase db, List<BannerAd> bannerAd) {
            mDb = db;
            this.bannerAd = bannerAd;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            populateWithData(mDb, bannerAd);
            return null;
        }

    }

    public static void populateAsync(@NonNull final AppDatabase db, final List<BannerAd> bannerAd) {
        PopulateDbAsync task = new PopulateDbAsync(db, bannerAd);
        task.execute();
    }

    public static void populateSync(@NonNull final AppDatabase db, final List<BannerAd> bannerAd) {
        populateWithData(db, bannerAd);
    }

    public static  List<BannerAd> getAllBanners(@NonNull final AppDatabase db) {
      return db.bannerDao().getAll();
    }

    public static List<BannerAd> getAllTopBanners(@NonNull final AppDatabase db) {
        return db.bannerDao().getAdForPositon("T");
    }

    public static List<BannerAd> getAllBottomBanners(@NonNull final AppDatabase db) {
        return db.bannerDao().getAdForPositon("B");
    }

    private static BannerAd addBannerAd(@NonNull final AppDatabase db, BannerAd nBannerAd) {
        db.bannerDao().insert(nBannerAd);
        return nBannerAd;
    }

    private static List<BannerAd> addBannerAds(@NonNull final AppDatabase db, List<BannerAd> nBannerAd) {
        db.bannerDao().insertAll(nBannerAd);
        return nBannerAd;
    }

    private static void populateWithData(AppDatabase mDb, List<BannerAd> bannerAd)  {
        addBannerAds(mDb,bannerAd);
        List<BannerAd> bannerAdList = mDb.bannerDao().getAll();
        Log.d(TAG, "Rows Count: " + bannerAdList.size());
    }
}
