package messenger.free.video.call.chat.NEW.InstagramConnect;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Instagram's OAuth page in a WebView; the code from the redirect goes to the listener. */
public class AuthenticationDialog extends Dialog {
    static final String CLIENT_ID = "INSTAGRAM_CLIENT_ID";
    static final String REDIRECT_URI = "https://localhost/instagram";

    private final AuthenticationListener listener;

    public AuthenticationDialog(Context context, AuthenticationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(REDIRECT_URI)) return false;
                String code = Uri.parse(url).getQueryParameter("code");
                if (code != null) listener.onCodeReceived(code);
                dismiss();
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl("https://api.instagram.com/oauth/authorize?client_id=" + CLIENT_ID
                + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=user_profile,user_media&response_type=code");
    }
}
