/*
 * Renders a list of VcModel messages as chat bubbles, where each row holds both a sender layout
 * and a receiver layout and shows at most one of them. A message counts as the current user's own
 * when its sender equals the id stored in Session, and it then goes in the sender layout.
 * insertMessage appends to the shared list and redraws the whole list.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.VcModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

public class VcAdapter extends RecyclerView.Adapter<VcAdapter.MyViewHolderVC> {

    private List<VcModel> messagesModelList;

    private Activity activity;

    private Session session;


    public VcAdapter(List<VcModel> recentChatsModelList, Activity activity) {
        this.messagesModelList = recentChatsModelList;

        this.activity = activity;

    }

    @Override
    public MyViewHolderVC onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vc_card_style, parent, false);


        return new MyViewHolderVC(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolderVC holder, int position) {
        final VcModel messagesModel = messagesModelList.get(position);

        // A Session is built on every bind from the stored activity; only its id is read here.
        session = new Session(activity);

        // Null, blank, whitespace-only, or the literal text "null" in any case all count as no
        // message, and such a row shows neither bubble.
        if (messagesModel.getMessage() == null || messagesModel.getMessage().trim().equalsIgnoreCase("") || messagesModel.getMessage().equalsIgnoreCase("null")) {

            // Both layouts are set in every branch because holders are reused, and a row would
            // otherwise keep a bubble from the item it showed before.
            holder.layout_receiver.setVisibility(View.GONE);
            holder.layout_sender.setVisibility(View.GONE);

        } else {

            // Own message when the sender equals the session id; a null sender throws here and is
            // not caught.
            if (messagesModel.getSender().equals(session.getid())) {

                holder.tvMessageSender.setText(messagesModel.getMessage());
                holder.tvMessageSenderDate.setText(messagesModel.getFormattedMessageDate());
                holder.layout_receiver.setVisibility(View.GONE);
                holder.layout_sender.setVisibility(View.VISIBLE);

            } else {
                holder.tvMessageReceiver.setText(messagesModel.getMessage());
                holder.tvMessageReceiverDate.setText(messagesModel.getFormattedMessageDate());
                holder.layout_receiver.setVisibility(View.VISIBLE);
                holder.layout_sender.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public int getItemCount() {
        return messagesModelList.size();
    }

    /**
     * Adding at index size() appends to the end, e.g. a list of 3 gets the new message at index 3;
     * the full notify then rebinds every row.
     */
    public void insertMessage(VcModel messageModels) {

        messagesModelList.add(messagesModelList.size(), messageModels);

        notifyDataSetChanged();
    }


    /**
     * Holds the two bubble layouts and their message and date text views, looked up once per row.
     */
    public class MyViewHolderVC extends RecyclerView.ViewHolder {

        private RelativeLayout layout_receiver, layout_sender;
        private TextView tvMessageReceiver, tvMessageReceiverDate, tvMessageSender, tvMessageSenderDate;


        public MyViewHolderVC(View view) {
            super(view);

            layout_receiver = view.findViewById(R.id.layout_receiverVC);
            layout_sender = view.findViewById(R.id.layout_senderVC);
            tvMessageReceiver = view.findViewById(R.id.tv_message_receiverVC);
            tvMessageReceiverDate = view.findViewById(R.id.tv_message_receiver_dateVC);
            tvMessageSender = view.findViewById(R.id.tv_message_senderVC);
            tvMessageSenderDate = view.findViewById(R.id.tv_message_sender_dateVC);


        }

    }

}
