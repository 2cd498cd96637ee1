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

import messenger.free.video.call.chat.NEW.model.MessageListModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;

/** One row per conversation: partner, last message, its time, unread count. */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {

    private List<Object> messageListModelList;
    private Activity activity;
    private final MessageListAdapter.onItemClickListener onItemClick;

    public interface onItemClickListener {
        void onClick(MessageListModel model);
    }

    public MessageListAdapter(List<Object> messageListModelList, Activity activity, MessageListAdapter.onItemClickListener onItemClick) {
        this.messageListModelList = messageListModelList;
        this.activity = activity;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_message_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MessageListModel model = (MessageListModel) messageListModelList.get(position);
        try {
            Picasso.get().load(model.getProfileImage()).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText(model.getName());
        holder.message.setText(model.getMessage());
        if (model.getTimestamp() != null) {
            holder.time.setText(Utils.setFormattedMessageDate(model.getTimestamp()));
        }
        boolean unread = model.getUnread_count() != null && !model.getUnread_count().equals("0");
        holder.unread_count.setText(unread ? model.getUnread_count() : "");
        holder.unread_count.setVisibility(unread ? View.VISIBLE : View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageListModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name, message, time, unread_count;
        private RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            name = view.findViewById(R.id.name);
            message = view.findViewById(R.id.message);
            time = view.findViewById(R.id.time);
            unread_count = view.findViewById(R.id.unread_count);
            layout = view.findViewById(R.id.layout);
        }
    }
}
