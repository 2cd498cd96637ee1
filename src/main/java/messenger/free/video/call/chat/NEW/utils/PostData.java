package messenger.free.video.call.chat.NEW.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/** Plain (token-less) calls to the backend with Volley; answers arrive on the main thread. */
public class PostData {
    private static RequestQueue queue;

    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /** GET url, the body as text (e.g. a fresh room id). */
    public static void getData(Context context, String url, PostCommentResponseListener listener) {
        listener.requestStarted();
        queue(context).add(new StringRequest(Request.Method.GET, url,
                listener::requestCompleted, listener::requestEndedWithError));
    }

    /** POST body as JSON to url, the answer as JSON. */
    public static void postData(Context context, JSONObject body, String url, PostCommentJsonResponseListener listener) {
        listener.requestStarted();
        queue(context).add(new JsonObjectRequest(Request.Method.POST, url, body,
                listener::requestCompleted, listener::requestEndedWithError));
    }

    public interface PostCommentResponseListener {
        void requestStarted();

        void requestCompleted(String response);

        void requestEndedWithError(VolleyError error);
    }

    public interface PostCommentJsonResponseListener {
        void requestStarted();

        void requestCompleted(JSONObject response);

        void requestEndedWithError(VolleyError error);
    }
}
