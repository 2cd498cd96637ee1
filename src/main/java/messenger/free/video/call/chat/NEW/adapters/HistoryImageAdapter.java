/*
 * Shows the profile images of history entries in card_history_image cards, loading each with Glide
 * tied to the activity. The list is typed as Object, but onBindViewHolder casts each element to
 * HistoryModel, so only HistoryModel items may be put in it. Tapping a card's layout passes the
 * entry and its adapter position to the callback given to the constructor.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.HistoryModel;
import messenger.free.video.call.chat.R;

public class HistoryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be a HistoryModel, or binding it throws ClassCastException.
     */
    private List<Object> historyModelList;
    private Activity activity;
    public HistoryImageAdapter.onItemClickListener onItemClickListener;
    private final onItemClickListener onItemClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileimage;
        private RelativeLayout layout;
        View view;

        public MyViewHolder(View view) {
            super(view);
            profileimage = view.findViewById(R.id.profileimage);
            layout = view.findViewById(R.id.layout);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public HistoryImageAdapter(final List<Object> historyModelList, final Activity activity, final HistoryImageAdapter.onItemClickListener onItemClickListener) {
        this.historyModelList = historyModelList;
        this.onItemClick = onItemClickListener;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_history_image, parent, false);
        return new HistoryImageAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final HistoryImageAdapter.MyViewHolder myViewHolder = (HistoryImageAdapter.MyViewHolder) holder;
        final HistoryModel historyModel = (HistoryModel) historyModelList.get(position);

        try {
            // Glide.with(activity) ties the request to the activity's lifecycle. Exceptions it
            // throws, such as for a destroyed activity, are logged.
            Glide.with(activity).load(historyModel.getProfileImage()).into(myViewHolder.profileimage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // position is captured at bind time, so the callback gets the value from this card's last
        // bind.
        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                onItemClick.onClick(historyModel, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return historyModelList.size();
    }

    /**
     * Receives the tapped entry together with its position, so the caller can act on the matching
     * list index.
     */
    public interface onItemClickListener {

        void onClick(HistoryModel historyModel, int position);

    }
}
