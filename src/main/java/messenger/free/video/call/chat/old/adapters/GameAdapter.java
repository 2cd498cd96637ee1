/*
 * Shows a list of game entries as rows in a RecyclerView and hands row taps back to the owner
 * through a RecyclerCallback. The adapter inflates a row layout and gives each new GameHolder the
 * shared callback. On each bind it passes the game at that index, and the index itself, to the
 * holder. The holder reports that index when the row is tapped.
 */
package messenger.free.video.call.chat.old.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.models.GameResponse;
import messenger.free.video.call.chat.old.models.RecyclerCallback;

public class GameAdapter extends RecyclerView.Adapter<GameHolder> {

    private List<GameResponse.Game> games;
    private RecyclerCallback callback;

    public GameAdapter(List<GameResponse.Game> games,RecyclerCallback callback){
        this.games = games;
        this.callback =  callback;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_row,parent,false);
        return new GameHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        // The index is handed over with the data so the holder can report it back through the
        // callback on a tap.
        holder.setDataToViews(games.get(position),position);
    }

    @Override
    public int getItemCount() {
        // The row count always tracks the list given to the constructor; changes to that list show
        // only after the owner notifies the adapter.
        return games.size();
    }
}
