package messenger.free.video.call.chat.old.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The app's local store; Room finds the checked-in AppDatabase_Impl by name. */
public abstract class AppDatabase extends RoomDatabase {
    private static final String NAME = "app-database";
    private static AppDatabase instance;
    private static Context owner;

    public abstract AppModelDao appModelDao();

    public abstract BannerDao bannerDao();

    public abstract SocialAppDao socialAppDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instance = Room.databaseBuilder(owner, AppDatabase.class, NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
