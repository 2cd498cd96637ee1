/*
 * Binds GamesFragment's webView and refreshLayout from a source view by id and clears both fields
 * again in unbind. A view that is missing or of the wrong type makes the constructor throw, with
 * the quoted field name in the message.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class GamesFragment_ViewBinding implements Unbinder {
  private GamesFragment target;

  @UiThread
  public GamesFragment_ViewBinding(GamesFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind fails the check above
    // instead of running again.
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
  }
}
