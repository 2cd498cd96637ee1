package messenger.free.video.call.chat.WebResources;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What GET, GET_TOKEN, POST, POST_TOKEN and POST_UPLOAD share: the HTTP call runs in the background and its body
 * (whatever the status: the backend answers with a messageCode) goes to {@link Result#getWebResponse} on the main
 * thread; null when the call failed. Token calls send "Authorization: Bearer &lt;token&gt;".
 */
abstract class WebTask extends AsyncTask<String, Void, String> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    final Context context;
    final String url;
    final Utils.TYPE type;
    final Result result;
    final String token;

    WebTask(Context context, String url, Utils.TYPE type, Result result, String token) {
        this.context = context;
        this.url = url.replace(" ", "%20");
        this.type = type;
        this.result = result;
        this.token = token;
    }

    abstract Request.Builder request() throws IOException;

    @Override
    protected String doInBackground(String... params) {
        try {
            Request.Builder builder = request().url(url);
            if (token != null) {
                builder.header("Authorization", "Bearer " + token);
            }
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                return response.body() == null ? null : response.body().string();
            }
        } catch (Exception e) {
            Log.e("WebTask", type + " " + url + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        result.getWebResponse(json, type);
    }
}
