package messenger.free.video.call.chat.pally.common;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

import io.branch.referral.Branch;

/** The app's Application: keeps the application context for code that has no other; sets up the Facebook SDK and Branch. */
public class AppController extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FacebookSdk.sdkInitialize(appContext);
        Branch.getAutoInstance(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
