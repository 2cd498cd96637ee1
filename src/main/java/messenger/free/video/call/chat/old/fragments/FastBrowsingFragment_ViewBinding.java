/*
 * Looks up five views in the fragment's inflated layout by id and assigns them to its fields.
 * unbind nulls those fields and may be called only once; a second call throws because the bindings
 * were already cleared.
 */
package messenger.free.video.call.chat.old.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class FastBrowsingFragment_ViewBinding implements Unbinder {
  private FastBrowsingFragment target;

  public FastBrowsingFragment_ViewBinding(FastBrowsingFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is absent or the
    // view is not of the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imageBox = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'imageBox'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.adBox = Utils.findRequiredViewAsType(source, R.id.container, "field 'adBox'", LinearLayout.class);
    target.nativeAdArea = Utils.findRequiredViewAsType(source, R.id.nativeAdArea, "field 'nativeAdArea'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FastBrowsingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.imageBox = null;
    target.scrollView = null;
    target.adBox = null;
    target.nativeAdArea = null;
  }
}
