package messenger.free.video.call.chat.WebResources;

import android.content.Context;

import okhttp3.Request;

public class GET_TOKEN extends WebTask {
    public GET_TOKEN(Context context, String url, Utils.TYPE type, Result result, String token) {
        super(context, url, type, result, token);
    }

    @Override
    Request.Builder request() {
        return new Request.Builder().get();
    }
}
