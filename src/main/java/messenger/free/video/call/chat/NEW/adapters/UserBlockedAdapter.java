/*
 * Binds a list of FriendModel entries into rows inflated from card_user_blocked, showing each
 * entry's profile image, name, country text and a flag derived from that country text. A tap on a
 * row's layout hands that row's model to the callback given to the constructor. The constructor
 * stores the caller's list itself, so whoever changes that list must notify the adapter
 * afterwards.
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

import com.haipq.android.flagkit.FlagImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.FriendModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;

public class UserBlockedAdapter extends RecyclerView.Adapter<UserBlockedAdapter.MyViewHolder> {

    public onItemClickListener onItemClickListener;
    private List<FriendModel> blockedUserModelList;
    /**
     * Callback set once in the constructor; each row click passes it the model bound to that row.
     */
    private final onItemClickListener onItemClick;
    private Activity activity;

    public UserBlockedAdapter(List<FriendModel> recentChatsModelList, Activity activity, onItemClickListener callbackInterface) {
        this.blockedUserModelList = recentChatsModelList;
        this.onItemClick = callbackInterface;
        this.activity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_user_blocked, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final FriendModel blockedUserModel = blockedUserModelList.get(position);

        // Any exception from starting the image load is only logged, so the row still gets its
        // name, country and click handler.
        try {
            Picasso.get()
                    .load(blockedUserModel.getProfileImage())
                    .into(holder.imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText(blockedUserModel.getName());
        holder.location.setText(blockedUserModel.getCountry());


        try {
          // Takes the text after the first comma and strips every space, e.g. "Austin, United
          // States" gives "UnitedStates". With no comma, indexOf returns -1 and the +1 makes it 0,
          // so "India" is used whole. A null country throws here, is caught, and the flag is left
          // as it was.
          String country=blockedUserModel.getCountry().substring(blockedUserModel.getCountry().indexOf(",")+1,blockedUserModel.getCountry().length()).replaceAll(" ","");
            holder.flagView.setCountryCode(Utils.getCountryCode(country));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener captures this binding's model; because every bind replaces it, a recycled
        // holder always reports the item it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(blockedUserModel);
            }
        });

    }

    /**
     * Receives the FriendModel of the tapped row.
     */
    public interface onItemClickListener {
        void onClick(FriendModel recentChatsModel);
    }

    @Override
    public int getItemCount() {
        return blockedUserModelList.size();
    }


    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView name,manage,location;
        private FlagImageView flagView;
        View view;
        private RelativeLayout layout;


        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            name = view.findViewById(R.id.name);
            manage = view.findViewById(R.id.manage);
            imageView = view.findViewById(R.id.imageView);
            flagView = view.findViewById(R.id.flagView);
            location = view.findViewById(R.id.location);
            layout = view.findViewById(R.id.layout);

        }

        public void setOnClickListener(View.OnClickListener on) {
            view.setOnClickListener(on);
        }

    }

}
