package messenger.free.video.call.chat.old.activities;

import android.content.Context;
import android.content.Intent;

/** A game of the games grid, played in the app's WebView screen. */
public class GameActivity extends WebViewActivity {

    public static Intent startIntent(Context context, String url) {
        return intent(context, GameActivity.class, url);
    }
}
