/*
 * Holds the views of one game row, fills them from a GameResponse.Game, and reports taps.
 * ButterKnife fills the name and icon fields and wires the row's click to openGame. Each bind
 * records the row index, and a tap passes that index to the shared RecyclerCallback.
 */
package messenger.free.video.call.chat.old.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import messenger.free.video.call.chat.GlideApp;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.models.GameResponse;
import messenger.free.video.call.chat.old.models.RecyclerCallback;

public class GameHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.app_name)
    TextView gameName;
    @BindView(R.id.app_icon)
    ImageView gameIcon;

    private int position;
    private GameResponse.Game game;
    private RecyclerCallback callback;

    public GameHolder(View itemView, RecyclerCallback callback) {
        super(itemView);
        // Must run before setDataToViews, since it assigns gameName and gameIcon and registers the
        // click handler on the row container.
        ButterKnife.bind(this,itemView);
        this.callback = callback;
    }

    public void setDataToViews(GameResponse.Game game,int position){
        this.game = game;
        // The position is overwritten on every bind, so a recycled holder always reports the index
        // of the game it currently shows.
        this.position = position;

        setGameName(game.getGameName());
        setGameIcon(game.getThumbnailUrl());
    }

    private void setGameName(String name){
        gameName.setText(name);
    }

    private void setGameIcon(String url){
        // If the thumbnail fails to load, Glide shows the fallback drawable, so the icon is never
        // left holding an old image from a recycled row.
        GlideApp.with(itemView.getContext()).load(url).error(R.drawable.videocall).into(gameIcon);
    }

    @OnClick(R.id.parent_linear)
    void openGame(){
        // Only the index goes to the callback, so the receiver must look the game up in its own
        // list.
        callback.onClick(position);
    }
}
