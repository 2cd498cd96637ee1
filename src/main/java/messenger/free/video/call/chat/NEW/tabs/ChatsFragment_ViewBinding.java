/*
 * Connects ChatsFragment's three view fields to views found by id in a given root view and later
 * releases them; unbind may run only once per binding.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class ChatsFragment_ViewBinding implements Unbinder {
  private ChatsFragment target;

  @UiThread
  public ChatsFragment_ViewBinding(ChatsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception carrying the quoted field text if the id is missing or
    // the view is not the declared type.
    target.loggedInLayout = Utils.findRequiredViewAsType(source, R.id.loggedInLayout, "field 'loggedInLayout'", RelativeLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", RelativeLayout.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above.
    this.target = null;

    target.loggedInLayout = null;
    target.loginLayout = null;
    target.loginTextView = null;
  }
}
