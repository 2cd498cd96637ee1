package messenger.free.video.call.chat.WebResources;

import android.content.Context;

import okhttp3.Request;

public class GET extends WebTask {
    public GET(Context context, String url, Utils.TYPE type, Result result) {
        super(context, url, type, result, null);
    }

    @Override
    Request.Builder request() {
        return new Request.Builder().get();
    }
}
