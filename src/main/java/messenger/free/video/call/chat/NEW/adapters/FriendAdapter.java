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

import messenger.free.video.call.chat.NEW.model.FriendModel;
import messenger.free.video.call.chat.R;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.MyViewHolder> {

    private List<Object> friendModelList;
    private Activity activity;
    private final FriendAdapter.onItemClickListener onItemClick;

    public interface onItemClickListener {
        void onClick(FriendModel model);
    }

    public FriendAdapter(List<Object> friendModelList, Activity activity, FriendAdapter.onItemClickListener onItemClick) {
        this.friendModelList = friendModelList;
        this.activity = activity;
        this.onItemClick = onItemClick;
    }

    public void updateList(List<Object> list) {
        friendModelList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_friend, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final FriendModel friendModel = (FriendModel) friendModelList.get(position);
        try {
            Picasso.get().load(friendModel.getProfileImage()).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText(friendModel.getName());
        holder.location.setText(friendModel.getCountry());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(friendModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name;
        private TextView location;
        private RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            name = view.findViewById(R.id.name);
            location = view.findViewById(R.id.location);
            layout = view.findViewById(R.id.layout);
        }
    }
}
