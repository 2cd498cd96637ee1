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

import messenger.free.video.call.chat.NEW.model.HistoryModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

/** One card per match (horizontal, snapped): profile, then message / add friend / report / delete. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private List<Object> historyModelList;
    private Activity activity;
    private final HistoryAdapter.onItemClickListener onItemClick;

    public interface onItemClickListener {
        void onClick(HistoryModel model, int position);

        void onDelete(HistoryModel model, int position);

        void onMessage(HistoryModel model, int position);

        void onReport(HistoryModel model, int position);

        void OnFriendRequest(HistoryModel model, int position);
    }

    public HistoryAdapter(List<Object> historyModelList, Activity activity, HistoryAdapter.onItemClickListener onItemClick) {
        this.historyModelList = historyModelList;
        this.activity = activity;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final HistoryModel model = (HistoryModel) historyModelList.get(position);
        final int index = position;
        try {
            Picasso.get().load(model.getProfileImage()).into(holder.profileimage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText(model.getName());
        holder.location.setText(model.getCountry());
        holder.love.setText(model.getLove());
        boolean friend = new Session(activity).get_friendlist().contains(String.valueOf(model.getId()));
        holder.add_friend.setVisibility(friend ? View.GONE : View.VISIBLE);
        holder.layout.setOnClickListener(v -> onItemClick.onClick(model, index));
        holder.delete.setOnClickListener(v -> onItemClick.onDelete(model, index));
        holder.message.setOnClickListener(v -> onItemClick.onMessage(model, index));
        holder.report.setOnClickListener(v -> onItemClick.onReport(model, index));
        holder.add_friend.setOnClickListener(v -> onItemClick.OnFriendRequest(model, index));
    }

    @Override
    public int getItemCount() {
        return historyModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileimage;
        private TextView name, location, love, message, add_friend, report, delete;
        private RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            profileimage = view.findViewById(R.id.profileimage);
            name = view.findViewById(R.id.name);
            location = view.findViewById(R.id.location);
            love = view.findViewById(R.id.love);
            message = view.findViewById(R.id.message);
            add_friend = view.findViewById(R.id.add_friend);
            report = view.findViewById(R.id.report);
            delete = view.findViewById(R.id.delete);
            layout = view.findViewById(R.id.layout);
        }
    }
}
