package messenger.free.video.call.chat.pally.common;

import android.app.Application;
import android.content.Context;

/** The app's Application: keeps the application context for code that has no other. */
public class AppController extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
