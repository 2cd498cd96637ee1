/*
 * Binds friend-request cards, each with a profile image, a shortened name, a country and accept
 * and decline buttons. Taps on accept, on decline or on the card itself are passed, with that
 * row's model, to the listener given to the constructor. That listener decides what each action
 * does, and the adapter does not remove or change rows itself. Models are read from the caller's
 * list at bind time.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.FriendRequestModel;
import messenger.free.video.call.chat.R;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.MyViewHolder> {

    private List<FriendRequestModel> friendRequestModelList;
    private Activity activity;
    public FriendRequestAdapter.onItemClickListener onItemClickListener;
    /**
     * Receives all three row actions. It is final and set only through the constructor.
     */
    private final FriendRequestAdapter.onItemClickListener onItemClick;
    /**
     * The callback for the three taps a row supports. Each method gets the model that was bound to
     * the row when it was tapped.
     */
    public interface onItemClickListener {
        void onAccept(FriendRequestModel model);
        void onDecline(FriendRequestModel model);
        void onClick(FriendRequestModel model);
    }

    public FriendRequestAdapter(List<FriendRequestModel> friendRequestModelList, Activity activity, FriendRequestAdapter.onItemClickListener onItemClick) {
        this.friendRequestModelList = friendRequestModelList;
        this.onItemClick = onItemClick;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_friend_request, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final FriendRequestModel friendRequestModel = friendRequestModelList.get(position);


        // If building the image request throws, the error is logged and skipped, so the rest of
        // the row still binds.
        try {
            Picasso.get().load(friendRequestModel.getProfileImage()).into(holder.imageView_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Names longer than five characters are cut to their first five and marked, so "Samantha"
        // shows as "Saman ● ●". Names of five characters or fewer appear in full.
        if (friendRequestModel.getName().length() > 5) {
            holder.name.setText(friendRequestModel.getName().substring(0, 5) + " ● ●");
        } else {
            holder.name.setText(friendRequestModel.getName());
        }

        holder.location.setText(friendRequestModel.getCountry());


        // Each listener captures the model from this bind. When the row is recycled, the next bind
        // replaces the listeners, so a tap always reports the model the row currently shows.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onAccept(friendRequestModel);
            }
        });

        holder.decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onDecline(friendRequestModel);
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(friendRequestModel);
            }
        });


    }

    @Override
    public int getItemCount() {
        return friendRequestModelList.size();
    }

    /**
     * Looks up every row view once, when the card is created, so binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        private ImageView imageView_msg;
        private TextView name;
        private TextView accept;
        private TextView decline;
        private TextView location;
        private RelativeLayout layout;


        public MyViewHolder(View view) {
            super(view);
            imageView_msg = view.findViewById(R.id.imageView_msg);
            name = view.findViewById(R.id.name);
            accept = view.findViewById(R.id.accept);
            decline = view.findViewById(R.id.decline);
            location = view.findViewById(R.id.location);
            layout = view.findViewById(R.id.layout);

        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
