/*
 * Connects a GameHolder to its row views. The constructor looks up the icon and name views and
 * stores them in the holder's fields. It keeps the row container and gives it a click listener
 * that calls openGame. unbind reverses all of this exactly once.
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

public class GameHolder_ViewBinding implements Unbinder {
  private GameHolder target;

  private View parentLinear;

  @UiThread
  public GameHolder_ViewBinding(final GameHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, and the quoted text names
    // the field in that error.
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'gameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parent_linear, "method 'openGame'");
    parentLinear = view;
    // The debouncing listener drops repeat taps that come in before the first one has been
    // handled, so openGame is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGame();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHolder target = this.target;
    // A second unbind fails at this point, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIcon = null;
    target.gameName = null;

    parentLinear.setOnClickListener(null);
    parentLinear = null;
  }
}
