/*
 * Shows a chat history in a RecyclerView, one row per ChatHistoryModel, as either an outgoing
 * (sender) or an incoming (receiver) bubble. Every row inflates one layout that holds both
 * bubbles, an image slot for each side, a rich-text view and a day label, and onBindViewHolder
 * decides which of these are visible. A message whose sender equals the id from Session goes to
 * the sender side and any other goes to the receiver side. The text may be plain, HTML-like
 * (receiver side only) or a JSON wrapper around an image URL that Glide loads into the image slot.
 * insertMessage appends to the same list the adapter reads.
 */
package messenger.free.video.call.chat.pally.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.square1.richtextlib.ui.RichContentView;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.ChatHistoryModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.MyViewHolder> {

    private List<ChatHistoryModel> messagesModelList;
    private Activity activity;
    /**
     * Holds the day label of the row bound most recently; this adapter only writes it.
     */
    private String message_date ="";
    /**
     * Replaced with a new Session on every bind.
     */
    private Session session;


    /**
     * Keeps the caller's list by reference, so insertMessage adds to that same list and changes
     * made outside appear at the next rebind.
     */
    public ChatHistoryAdapter(List<ChatHistoryModel> messagesModelList,Activity activity) {
        this.messagesModelList = messagesModelList;
        this.activity = activity;
    }

    /**
     * Looks up every child view of chat_history_items once per row, so binding only has to toggle
     * visibility and set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMessageReceiver,tvMessageReceiverDate;
        private TextView tvMessageSender,tvMessageSenderDate;
        private RelativeLayout layout_receiver,layout_sender;
        private RichContentView richTextView;
        private RelativeLayout layout_image_receiver,layout_image_sender;
        private ImageView iv_sender,iv_receiver;
        private ProgressBar progress_image_sender,progress_image_receiver;
        private TextView date;

        public MyViewHolder(final View itemView) {
            super(itemView);

            layout_receiver = (RelativeLayout) itemView.findViewById(R.id.layout_receiver);
            layout_sender = (RelativeLayout) itemView.findViewById(R.id.layout_sender);
            date = (TextView) itemView.findViewById(R.id.date);
            tvMessageReceiver = (TextView) itemView.findViewById(R.id.tv_message_receiver);
            tvMessageReceiverDate = (TextView) itemView.findViewById(R.id.tv_message_receiver_date);
            tvMessageSender = (TextView) itemView.findViewById(R.id.tv_message_sender);
            tvMessageSenderDate = (TextView) itemView.findViewById(R.id.tv_message_sender_date);
            layout_image_receiver = (RelativeLayout) itemView.findViewById(R.id.layout_image_receiver);
            layout_image_sender = (RelativeLayout) itemView.findViewById(R.id.layout_image_sender);
            iv_sender = (ImageView) itemView.findViewById(R.id.iv_sender);
            iv_receiver = (ImageView) itemView.findViewById(R.id.iv_receiver);
            progress_image_sender = (ProgressBar) itemView.findViewById(R.id.progress_image_sender);
            progress_image_receiver = (ProgressBar) itemView.findViewById(R.id.progress_image_receiver);
            richTextView = (RichContentView) itemView.findViewById(R.id.richTextView);
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflateView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_history_items, parent, false);

        return new MyViewHolder(inflateView);
    }

    /**
     * Holders are reused for other positions, so a branch must set every visibility it depends on
     * rather than rely on the layout's defaults.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        ChatHistoryModel message = messagesModelList.get(position);
        // A new Session is built from the activity, and its getid() decides which side this
        // message belongs to.
        session = new Session(activity);
        // Only the HTML receiver branch shows the rich-text view, so it is hidden first for every
        // other case.
        holder.richTextView.setVisibility(View.GONE);

        // Rows with nothing to show collapse both bubbles: null text, blank text, the literal
        // "null" in any case, or, after trimming and ignoring case, one of the markers "Love
        // Sent", "Gift Sent" or "**friend**request**". For example "  gift sent " is hidden, while
        // "Gift Sent!" is shown.
        if( message.getMessage() != null &&  !message.getMessage().trim().equalsIgnoreCase("") && !message.getMessage().equalsIgnoreCase("null")
                && !message.getMessage().trim().equalsIgnoreCase("Love Sent") && !message.getMessage().trim().equalsIgnoreCase("Gift Sent")
                && !message.getMessage().trim().equalsIgnoreCase("**friend**request**") ) {

            // getSender() must not be null here, because equals is called on it; any mismatch,
            // including a null session id, sends the row to the receiver branch.
            if (message.getSender().equals(session.getid())) {

                //From Sender

                if(!message.getMessage().equalsIgnoreCase("Love Sent") && !message.getMessage().equalsIgnoreCase("Gift Sent")
                        && !message.getMessage().equalsIgnoreCase("**friend**request**")){

                    // The image path is chosen by a plain substring test, so any text containing
                    // "image_url" lands here; if that text is not JSON, the parse below throws
                    // JSONException and no image is loaded.
                    if (message.getMessage().contains("image_url")) {

                        try {

                            // Image messages are nested: the outer object has a "message" field
                            // whose value is a string that is itself a JSON object with
                            // "image_url", such as {"message":"{\"image_url\":\"...\"}"}, so two
                            // parses are needed.
                            JSONObject jAux = new JSONObject(message.getMessage());

                            Log.e("Url", String.valueOf(jAux));
                            JSONObject jsonObject = new JSONObject(jAux.getString("message"));

                            if (jsonObject.has("image_url")) {

                                // Glide loads the image into iv_sender asynchronously, and the
                                // listener hides the spinner only once a drawable arrives.
                                Glide.with(activity).load(jsonObject.getString("image_url"))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // Returning false lets Glide handle the failure
                                                // itself, and the progress bar stays as it is.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                holder.progress_image_sender.setVisibility(View.GONE);
                                                // Returning false lets Glide still place the
                                                // drawable into iv_sender after the spinner is
                                                // hidden.
                                                return false;
                                            }
                                        })
                                        .into(holder.iv_sender);

                                // The image container is shown at once, while the load is still
                                // running.
                                holder.layout_image_sender.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A malformed payload is only printed; the row still gets its date and
                            // sender bubble below, with no image.
                            e.printStackTrace();
                        }

                        // The formatted date is cut by position: characters 0 to 9 become the day
                        // label and characters 11 to 15 the time, so the string must be at least
                        // 16 characters long; this side has no try/catch around the cuts.
                        message_date = message.getFormattedMessageDate().substring(0, 10);
                        holder.date.setText(message_date);
                        holder.tvMessageSender.setText(message.getMessage());
                        holder.tvMessageSenderDate.setText(message.getFormattedMessageDate().substring(11, 16));
                        // The time is written into tvMessageSenderDate, but that view is hidden,
                        // so the only date shown is the day label.
                        holder.tvMessageSenderDate.setVisibility(View.GONE);
                        holder.layout_receiver.setVisibility(View.GONE);
                        holder.layout_sender.setVisibility(View.VISIBLE);

                        // For image messages the raw JSON text is set on the bubble but the text
                        // view is hidden, which leaves only the image.
                        holder.tvMessageSender.setVisibility(View.GONE);
                    } else {
                        // Plain text rows hide both image containers, because a reused holder may
                        // still show one from an earlier image message.
                        holder.layout_image_receiver.setVisibility(View.GONE);
                        holder.layout_image_sender.setVisibility(View.GONE);
                        message_date = message.getFormattedMessageDate().substring(0, 10);
                        holder.date.setText(message_date);
                        holder.tvMessageSender.setText(message.getMessage());
                        holder.tvMessageSenderDate.setText(message.getFormattedMessageDate().substring(11, 16));
                        holder.tvMessageSenderDate.setVisibility(View.GONE);
                        holder.layout_receiver.setVisibility(View.GONE);
                        holder.layout_sender.setVisibility(View.VISIBLE);

                    }
                }else {
                    holder.layout_receiver.setVisibility(View.GONE);
                    holder.layout_sender.setVisibility(View.GONE);
                }
            } else {

                //From Receiver

                if(!message.getMessage().equalsIgnoreCase("Love Sent") && !message.getMessage().equalsIgnoreCase("Gift Sent")  && !message.getMessage().equalsIgnoreCase("**friend**request**")){

                    // The receiver side follows the sender image path but loads into iv_receiver
                    // and clears its own spinner; here the date cuts are wrapped in try/catch.
                    if (message.getMessage().contains("image_url")) {

                        try {

                            JSONObject jAux = new JSONObject(message.getMessage());

                            Log.e("Url", String.valueOf(jAux));
                            JSONObject jsonObject = new JSONObject(jAux.getString("message"));

                            if (jsonObject.has("image_url")) {

                                Glide.with(activity).load(jsonObject.getString("image_url"))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e,
                                                                        Object model,
                                                                        Target<Drawable> target,
                                                                        boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource,
                                                                           Object model,
                                                                           Target<Drawable> target,
                                                                           DataSource dataSource,
                                                                           boolean isFirstResource) {
                                                holder.progress_image_receiver.setVisibility(View.GONE);
                                                return false;
                                            }
                                        }).into(holder.iv_receiver);

                                holder.layout_image_receiver.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // As on the sender side, the raw JSON text is set but hidden, so only the
                        // image shows.
                        holder.tvMessageReceiver.setText(message.getMessage());
                        holder.tvMessageReceiverDate.setVisibility(View.GONE);
                        holder.layout_receiver.setVisibility(View.VISIBLE);
                        holder.layout_sender.setVisibility(View.GONE);
                        holder.tvMessageReceiver.setVisibility(View.GONE);
                        // A formatted date shorter than 16 characters makes substring(11, 16)
                        // throw before anything is set; the exception is printed and the day label
                        // keeps its earlier text.
                        try {
                            holder.tvMessageReceiverDate.setText(message.getFormattedMessageDate().substring(11, 16));
                            message_date = message.getFormattedMessageDate().substring(0, 10);
                            holder.date.setText(message_date);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Incoming text containing "p>" or "<pre" is treated as HTML and given to
                        // RichContentView. For example "<p>hi</p>" takes this branch and "hello"
                        // takes the plain one. Only the receiver side has this path.
                        if (message.getMessage().contains("p>") || message.getMessage().contains("<pre")) {

                            holder.richTextView.setText(message.getMessage());
                            holder.richTextView.setVisibility(View.VISIBLE);
                            holder.layout_image_receiver.setVisibility(View.GONE);
                            holder.layout_image_sender.setVisibility(View.GONE);
                            holder.tvMessageReceiver.setVisibility(View.GONE);
                            holder.tvMessageReceiverDate.setVisibility(View.GONE);
                            // Shows the receiver layout but hides its text and time views, which
                            // leaves the rich-text view to carry the message.
                            holder.layout_receiver.setVisibility(View.VISIBLE);
                            holder.layout_sender.setVisibility(View.GONE);
                            try {
                                message_date = message.getFormattedMessageDate().substring(0, 10);
                                holder.tvMessageReceiverDate.setText(message.getFormattedMessageDate().substring(11, 16));
                                holder.date.setText(message_date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            // Plain incoming text: both image containers are reset before the text
                            // is set.
                            holder.layout_image_receiver.setVisibility(View.GONE);
                            holder.layout_image_sender.setVisibility(View.GONE);
                            holder.tvMessageReceiver.setText(message.getMessage());
                            holder.tvMessageReceiverDate.setVisibility(View.GONE);
                            holder.layout_receiver.setVisibility(View.VISIBLE);
                            holder.layout_sender.setVisibility(View.GONE);
                            try {
                                message_date = message.getFormattedMessageDate().substring(0, 10);
                                holder.tvMessageReceiverDate.setText(message.getFormattedMessageDate().substring(11, 16));
                                holder.date.setText(message_date);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }else {
                    holder.layout_receiver.setVisibility(View.GONE);
                    holder.layout_sender.setVisibility(View.GONE);
                }
            }
        }else {
            // Filtered rows keep their place in the list but show neither bubble.
            holder.layout_receiver.setVisibility(View.GONE);
            holder.layout_sender.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes rows that bind as hidden.
        return messagesModelList.size();
    }


    /**
     * Appends at the end, since the index equals the current size, then rebinds every row with
     * notifyDataSetChanged instead of signalling a single insertion.
     */
    public void insertMessage(ChatHistoryModel modals){
        int i = messagesModelList.size();
        messagesModelList.add(i,modals);
        notifyDataSetChanged();
    }

}
