/*
 * Renders a chat conversation from MessagesModel items in card_message cards. Each card holds an
 * own-message bubble, an other-party bubble and an optional date header. onBindViewHolder converts
 * the timestamp to the user's time zone and cuts out its date and time parts. It compares the day
 * with the previous item's day to decide whether to show the header, and compares the sender's
 * username with the one in Session to pick which bubble to show. Adapter-level fields hold the
 * parts of the last bound message, so they only mean something during a single bind.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import messenger.free.video.call.chat.NEW.model.MessagesModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MyViewHolder> {

    private List<MessagesModel> messagesModelList;
    private Activity activity;
    /**
     * Scratch values that every bind overwrites before using them.
     */
    private String year = "0", month = "0", day = "0", messageDate = "0", hour, minutes;
    private Calendar cal = Calendar.getInstance();
    private Date date;
    public onItemClickListener onItemClickListener;
    private final onItemClickListener onItemClick;
    private Session session;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView message_sender, message_time_sender, message_you, message_time_you, date;
        private RelativeLayout layout_sender, layout_you, layout_date;
        View view;


        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            message_sender = view.findViewById(R.id.message_sender);
            message_time_sender = view.findViewById(R.id.message_time_sender);
            message_you = view.findViewById(R.id.message_you);
            message_time_you = view.findViewById(R.id.message_time_you);
            layout_date = view.findViewById(R.id.layout_date);
            layout_sender = view.findViewById(R.id.layout_sender);
            layout_you = view.findViewById(R.id.layout_you);


        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public MessagesAdapter(final List<MessagesModel> messagesModelList, final Activity activity, final onItemClickListener onItemClickListener) {
        this.messagesModelList = messagesModelList;
        this.onItemClick = onItemClickListener;
        this.activity = activity;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_message, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final MessagesModel messagesModel = messagesModelList.get(position);
        // A Session is built from the activity on every bind to read the logged-in username.
        session = new Session(activity);
        // The converted string is cut at fixed positions: 0–3 year, 5–6 month, 8–9 day, 11–12 hour
        // and 14–15 minutes. A string shorter than 16 characters throws.
        year = Utils.convertServerDateToUserTimeZone(messagesModel.getTimestamp()).substring(0, 4);
        month = Utils.convertServerDateToUserTimeZone(messagesModel.getTimestamp()).substring(5, 7);
        day = Utils.convertServerDateToUserTimeZone(messagesModel.getTimestamp()).substring(8, 10);
        hour = Utils.convertServerDateToUserTimeZone(messagesModel.getTimestamp()).substring(11, 13);
        minutes = Utils.convertServerDateToUserTimeZone(messagesModel.getTimestamp()).substring(14, 16);

        date = new Date();
        cal.setTime(date);

        // currentDay is rebuilt with '-' separators and compared with the first ten characters of
        // the previous item's converted timestamp. The two match only when that string also has
        // '-' at positions 4 and 7.
        final String currentDay = year + "-" + month + "-" + day;
        // The first item has no predecessor, so previousDay is null and its header is always
        // shown.
        final String previousDay = position > 0 ? Utils.convertServerDateToUserTimeZone(messagesModelList.get(position - 1).getTimestamp()).substring(0, 10) : null;
        // A header appears on the first message of each day; for example, if items 3 and 4 fall on
        // the same day, item 4 hides its header. Both branches set the visibility because holders
        // are recycled.
        if (!currentDay.equals(previousDay)) {
            messageDate = day + "/" + month + "/" + year;
            holder.date.setText(messageDate);
            holder.layout_date.setVisibility(View.VISIBLE);
        } else {
            holder.layout_date.setVisibility(View.GONE);
        }

        // Seconds are fixed at "00" to form an HH:MM:SS string for Utils.convert24to12hours.
        final String time = hour + ":" + minutes + ":00";

        // Messages whose sender matches the session username use the "you" layout, and all others
        // use the sender layout. Each branch hides the other layout, so a recycled card shows
        // exactly one bubble.
        if (messagesModel.getUsername_sender().equals(session.getusername())) {
            holder.message_you.setText(messagesModel.getMessage());
            holder.message_time_you.setText(Utils.convert24to12hours(time));
            holder.layout_you.setVisibility(View.VISIBLE);
            holder.layout_sender.setVisibility(View.GONE);
        } else {
            holder.message_sender.setText(messagesModel.getMessage());
            holder.message_time_sender.setText(Utils.convert24to12hours(time));
            holder.layout_sender.setVisibility(View.VISIBLE);
            holder.layout_you.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messagesModelList.size();
    }

    /**
     * Callback type that the constructor accepts for a tapped message.
     */
    public interface onItemClickListener {

        void onClick(MessagesModel messagesModel);
    }

}
