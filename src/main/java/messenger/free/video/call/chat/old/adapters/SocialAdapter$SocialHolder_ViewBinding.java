/*
 * Connects a SocialAdapter.SocialHolder to the card, icon and name views of its row. No click
 * listener is set here; SocialAdapter attaches one on every bind. unbind clears the three fields
 * and throws if the bindings were already cleared.
 */
package messenger.free.video.call.chat.old.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class SocialAdapter$SocialHolder_ViewBinding implements Unbinder {
  private SocialAdapter.SocialHolder target;

  @UiThread
  public SocialAdapter$SocialHolder_ViewBinding(SocialAdapter.SocialHolder target, View source) {
    this.target = target;

    // These are required lookups: the single_item layout must provide these ids with these view
    // types, or binding throws.
    target.itemBox = Utils.findRequiredViewAsType(source, R.id.parent_linear, "field 'itemBox'", CardView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialAdapter.SocialHolder target = this.target;
    // Guards against a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBox = null;
    target.appIcon = null;
    target.appName = null;
  }
}
