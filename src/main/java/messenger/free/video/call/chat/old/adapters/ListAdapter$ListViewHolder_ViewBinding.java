/*
 * Connects a ListAdapter.ListViewHolder to its row views. One view, the row card, serves as both
 * the itemBox field and the click target that calls open. The highlighter, icon, name, usage text
 * and ad label are also looked up and assigned. unbind clears every field and removes the click
 * listener, and it may run only once.
 */
package messenger.free.video.call.chat.old.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.ListViewHolder target;

  private View parentLinear;

  @UiThread
  public ListAdapter$ListViewHolder_ViewBinding(final ListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The card is fetched once and used twice: it is cast into itemBox and then kept as
    // parentLinear for the click listener.
    view = Utils.findRequiredView(source, R.id.parent_linear, "field 'itemBox' and method 'open'");
    // castView throws if the view at this id is not a CardView, so the layout must use that type
    // here.
    target.itemBox = Utils.castView(view, R.id.parent_linear, "field 'itemBox'", CardView.class);
    parentLinear = view;
    // Repeat taps that arrive before the first is handled are dropped, which keeps a single tap
    // from raising the open count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    // These are all required lookups: the row layout must have every one of these ids, or binding
    // throws.
    target.highLighter = Utils.findRequiredViewAsType(source, R.id.highlighter, "field 'highLighter'", ImageView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appPercentUse = Utils.findRequiredViewAsType(source, R.id.percent_use, "field 'appPercentUse'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.ListViewHolder target = this.target;
    // Guards against double unbinding, because target becomes null after the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBox = null;
    target.highLighter = null;
    target.appIcon = null;
    target.appName = null;
    target.appPercentUse = null;
    target.ad = null;

    // The listener is removed before the reference is dropped, so the card no longer holds the
    // holder through the anonymous listener.
    parentLinear.setOnClickListener(null);
    parentLinear = null;
  }
}
