package messenger.free.video.call.chat.old.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Opens a site (Browse grid, news, games, browser notifications) in a WebView inside the app. */
public class WebViewActivity extends AppCompatActivity {
    static final String URL = "URL";
    static final String TITLE = "title";
    static final String EXTERNAL = "external";

    private WebView webView;

    /** @param external true: hand the URL to the device's browser instead */
    public static Intent newInstance(Activity activity, String url, String title, boolean external) {
        return new Intent(activity, WebViewActivity.class)
                .putExtra(URL, url).putExtra(TITLE, title).putExtra(EXTERNAL, external);
    }

    static Intent intent(Context context, Class<? extends WebViewActivity> cls, String url) {
        return new Intent(context, cls).putExtra(URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(URL);
        if (url == null) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTERNAL, false)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
            return;
        }
        if (getIntent().hasExtra(TITLE)) {
            setTitle(getIntent().getStringExtra(TITLE));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
