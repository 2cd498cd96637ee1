package messenger.free.video.call.chat.WebResources;

import android.content.Context;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class POST extends WebTask {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final JSONObject body;

    public POST(Context context, String url, JSONObject body, Utils.TYPE type, Result result) {
        this(context, url, body, type, result, null);
    }

    POST(Context context, String url, JSONObject body, Utils.TYPE type, Result result, String token) {
        super(context, url, type, result, token);
        this.body = body;
    }

    @Override
    Request.Builder request() {
        return new Request.Builder().post(RequestBody.create(JSON, body.toString()));
    }
}
