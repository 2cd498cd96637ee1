package support;

import android.content.Context;
import android.content.Intent;

/** Tells the host app that a server reply has been processed. */
public class ReplyBroadcaster {
    public static final String ACTION = "com.calldorado.android.intent.REPLY_PROCESSED";

    public static void broadcast(Context context, String from) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("from", from));
    }
}
