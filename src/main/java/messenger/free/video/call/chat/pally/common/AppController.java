package messenger.free.video.call.chat.pally.common;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

/** The app's Application: keeps the application context for code that has no other; sets up the Facebook SDK. */
public class AppController extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FacebookSdk.sdkInitialize(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
