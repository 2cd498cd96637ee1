package support;

import android.content.Context;
import android.content.Intent;

import com.calldorado.data.PackageInfo;

/** Tells the host app that the server sent new info about the SDK apps installed beside it. */
public class PackageInfoBroadcaster {
    public static final String ACTION = "com.calldorado.android.intent.PACKAGE_INFO";

    public static void broadcast(Context context, PackageInfo packageInfo) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("summary", String.valueOf(packageInfo.getSummary())));
    }
}
