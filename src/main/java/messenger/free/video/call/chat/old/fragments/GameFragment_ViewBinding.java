/*
 * Assigns the fragment's games grid and refresh layout from the inflated view by id, and fails if
 * either is missing. unbind clears both fields and throws if it is called a second time.
 */
package messenger.free.video.call.chat.old.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.free.video.call.chat.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.gamesRecycler = Utils.findRequiredViewAsType(source, R.id.rv_games, "field 'gamesRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.gamesRecycler = null;
    target.refreshLayout = null;
  }
}
