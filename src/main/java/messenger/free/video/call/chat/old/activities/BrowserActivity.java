package messenger.free.video.call.chat.old.activities;

/** The browser-notification target (extra "URL"): the app's WebView screen. */
public class BrowserActivity extends WebViewActivity {
}
