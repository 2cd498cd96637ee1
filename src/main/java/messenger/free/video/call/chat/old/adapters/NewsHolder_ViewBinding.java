/*
 * Connects a NewsHolder to its row views. The constructor assigns the thumbnail, date, publisher
 * and title views to the holder. It keeps the outer news layout and gives it a click listener that
 * calls openNews. unbind clears the fields and the listener, and may be called only once.
 */
package messenger.free.video.call.chat.old.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class NewsHolder_ViewBinding implements Unbinder {
  private NewsHolder target;

  private View newsLayout;

  @UiThread
  public NewsHolder_ViewBinding(final NewsHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong view type, and the quoted
    // text names the field in the error.
    target.newsThumb = Utils.findRequiredViewAsType(source, R.id.news_thumb, "field 'newsThumb'", ImageView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", TextView.class);
    target.newsPublisher = Utils.findRequiredViewAsType(source, R.id.news_publisher, "field 'newsPublisher'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    // The news layout carries no field in the holder; it is looked up only so the tap can be wired
    // to openNews.
    view = Utils.findRequiredView(source, R.id.news_layout, "method 'openNews'");
    newsLayout = view;
    // The debouncing listener drops repeat taps that come in before the first is handled, so one
    // tap gives one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNews();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHolder target = this.target;
    // Calling unbind again fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsThumb = null;
    target.newsDate = null;
    target.newsPublisher = null;
    target.newsTitle = null;

    // The listener is removed so the layout view stops holding the holder through the anonymous
    // listener.
    newsLayout.setOnClickListener(null);
    newsLayout = null;
  }
}
