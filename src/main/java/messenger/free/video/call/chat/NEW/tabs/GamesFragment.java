/*
 * Shows a web game page in a WebView inside a SwipeRefreshLayout. onViewCreated binds the two
 * views, configures the WebView, loads URL and registers for scroll changes. The WebViewClient
 * turns the refresh spinner on when a page starts and off when it finishes or fails.
 * onScrollChanged allows the pull gesture only while the page is at the top, and onDestroyView
 * removes that listener again.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import messenger.free.video.call.chat.R;

public class GamesFragment extends Fragment implements ViewTreeObserver.OnScrollChangedListener {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Loaded both when the view is created and on every pull-to-refresh.
     */
    private final static String URL = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_games2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupWebView and loadUrl, because both use the bound webView and
        // refreshLayout fields.
        ButterKnife.bind(this,view);
        setupWebView();
        webView.loadUrl(URL);
        // Registered here and removed in onDestroyView, so the fragment is not called for scrolls
        // after its view is gone.
        webView.getViewTreeObserver().addOnScrollChangedListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.loadUrl(URL);
            }
        });
    }

    @Override
    public void onDestroyView() {
        ViewTreeObserver observer = webView.getViewTreeObserver();
        // removeOnScrollChangedListener throws on an observer that is no longer alive, so the
        // observer is checked first.
        if (observer.isAlive()) {
            observer.removeOnScrollChangedListener(this);
        }
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.requestFocus(View.FOCUS_DOWN);
        // Sets the hosting activity's window, not just this tab, to resize when the keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits the page to the screen width. Pinch zoom stays
        // available while the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page load, including navigations started inside the page, not
                // only loads of URL.
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors also stop the spinner, so a failed load does not leave it running.
                refreshLayout.setRefreshing(false);
            }

        });
    }

    // Pull-to-refresh only while the page is scrolled to the top
    @Override
    public void onScrollChanged() {
        if (webView.getScrollY() == 0) {
            refreshLayout.setEnabled(true);
        } else
            refreshLayout.setEnabled(false);
    }
}
