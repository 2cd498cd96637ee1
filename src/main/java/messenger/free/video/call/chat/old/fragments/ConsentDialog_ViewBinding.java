/*
 * Connects a ConsentDialog to its layout. The constructor copies three switches into the dialog's
 * fields and routes clicks on the submit view to the dialog's submit method. unbind reverses all
 * of that. The binding keeps its own reference to the submit view so it can detach the listener
 * later.
 */
package messenger.free.video.call.chat.old.fragments;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class ConsentDialog_ViewBinding implements Unbinder {
  private ConsentDialog target;

  private View submitView;

  public ConsentDialog_ViewBinding(final ConsentDialog target, View source) {
    this.target = target;

    View view;
    target.adMob = Utils.findRequiredViewAsType(source, R.id.switch_admob, "field 'adMob'", Switch.class);
    target.fabric = Utils.findRequiredViewAsType(source, R.id.switch_fabric, "field 'fabric'", Switch.class);
    target.firebase = Utils.findRequiredViewAsType(source, R.id.switch_firebase, "field 'firebase'", Switch.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // Debounced listener, so a quick burst of taps on submit results in one submit call rather
    // than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ConsentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adMob = null;
    target.fabric = null;
    target.firebase = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
