/*
 * Binds LoginActivity's Facebook and Google text views from the layout by id and clears them again
 * on unbind. Each lookup throws if its view is missing or is not a TextView. unbind may run only
 * once, because a second call finds target null and throws.
 */
package messenger.free.video.call.chat.NEW;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.fbLogin = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'fbLogin'", TextView.class);
    target.googleLogin = Utils.findRequiredViewAsType(source, R.id.google, "field 'googleLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbLogin = null;
    target.googleLogin = null;
  }
}
