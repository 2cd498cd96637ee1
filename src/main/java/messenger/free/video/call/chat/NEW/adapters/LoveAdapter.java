/*
 * Builds card_love cards for a list of FriendModel entries, each showing a shortened name, the
 * location text, a profile picture and a country flag. The flag's country is the part of the
 * location after its first comma, mapped to a code by Utils.getCountryCode. Only the send_love
 * view is clickable, and it hands the card's FriendModel to the callback given to the constructor.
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

public class LoveAdapter extends RecyclerView.Adapter<LoveAdapter.MyViewHolder> {

    private List<FriendModel> friendModelList;
    private Activity activity;
    public LoveAdapter.onItemClickListener onItemClickListener;
    private final onItemClickListener onItemClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_User;
        private TextView name, location, send_love;
        private RelativeLayout layout;
        private FlagImageView flagView;
        View view;

        public MyViewHolder(final View view) {
            super(view);
            imageView_User = view.findViewById(R.id.imageView_User);
            name = view.findViewById(R.id.name);
            location = view.findViewById(R.id.location);
            send_love = view.findViewById(R.id.send_love);
            layout = view.findViewById(R.id.layout);
            flagView = view.findViewById(R.id.flagView);
        }

        public void setOnClickListener(final View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public LoveAdapter(final List<FriendModel> friendModelList, final Activity activity, final onItemClickListener onItemClickListener) {
        this.friendModelList = friendModelList;
        this.activity = activity;
        this.onItemClick = onItemClickListener;

    }


    @Override
    public LoveAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_love, parent, false);
        return new LoveAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LoveAdapter.MyViewHolder holder, final int position) {

        final FriendModel friendModel = friendModelList.get(position);

        // Names longer than five characters are cut to their first five and followed by two dots,
        // so "abcdefgh" becomes "abcde ● ●". Names of five characters or fewer appear whole, and a
        // null name throws here.
        if (friendModel.getName().length() > 5) {
            holder.name.setText(friendModel.getName().substring(0, 5) + " " + "\u25CF" + " " + "\u25CF");

        } else {
            holder.name.setText(friendModel.getName());
        }
        // String.valueOf shows "null" for a missing country instead of throwing.
        holder.location.setText(String.valueOf(friendModel.getCountry()));
        try {
            Picasso.get().load(friendModel.getProfileImage()).into(holder.imageView_User);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while parsing or looking up the country, including a null country, is
        // logged, and the flag stays as it was.
        try {

            // Takes the text after the first comma and removes every space, so "Paris, France"
            // gives "France". With no comma, indexOf returns -1, the start becomes 0 and the whole
            // string is used.
            String country = friendModel.getCountry().substring(friendModel.getCountry().indexOf(",") + 1, friendModel.getCountry().length()).replaceAll(" ", "");
            String countryCode = Utils.getCountryCode(country);
            holder.flagView.setCountryCode(countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set on send_love rather than the whole card, and replaced on each bind so it reports the
        // current friend.
        holder.send_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onItemClick.onClick(friendModel);
            }
        });

    }

    @Override
    public int getItemCount() {
        return friendModelList.size();
    }


    public interface onItemClickListener {

        void onClick(FriendModel friendModel);
    }

}
