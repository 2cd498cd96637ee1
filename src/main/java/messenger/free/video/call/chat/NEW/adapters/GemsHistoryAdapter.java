/*
 * Shows a list of gem transactions in a RecyclerView, one card_gems_history card per
 * GemsHistoryModel. The adapter keeps the list and activity passed to its constructor.
 * onBindViewHolder reads the model at the given position, converts its creation time to the user's
 * time zone and picks a plus or minus icon from the debit flag. It then fills the text views and
 * loads the image with Picasso. getItemCount reports the list size, so the list given must not be
 * null.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.GemsHistoryModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;

public class GemsHistoryAdapter extends RecyclerView.Adapter<GemsHistoryAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, so changes made by the owner show only after the adapter is
     * notified.
     */
    private List<GemsHistoryModel> gemsHistoryModelList;
    /**
     * Scratch values that every bind overwrites; they hold the date parts of the last bound item.
     */
    private String year, month, day;
    private Activity activity;

    /**
     * Looks up the card's child views once per inflated view, so binding does not have to search
     * for them again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView debit, gems, time, category, description;
        private ImageView imageView;
        private RelativeLayout layout;
        View view;

        public MyViewHolder(View view) {
            super(view);
            debit = view.findViewById(R.id.debit);
            gems = view.findViewById(R.id.gems);
            category = view.findViewById(R.id.category);
            description = view.findViewById(R.id.description);
            time = view.findViewById(R.id.time);
            imageView = view.findViewById(R.id.imageView);
            layout = view.findViewById(R.id.layout);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public GemsHistoryAdapter(final List<GemsHistoryModel> gemsHistoryModelList, final Activity activity) {
        this.gemsHistoryModelList = gemsHistoryModelList;
        this.activity = activity;
    }


    @Override
    public GemsHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gems_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final GemsHistoryModel gemsHistoryModel = gemsHistoryModelList.get(position);

        // The converted timestamp is cut at fixed positions: characters 0–3 as year, 5–6 as month
        // and 8–9 as day. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        year = Utils.convertServerDateToUserTimeZone(gemsHistoryModel.getCreatedAt()).substring(0, 4);
        month = Utils.convertServerDateToUserTimeZone(gemsHistoryModel.getCreatedAt()).substring(5, 7);
        day = Utils.convertServerDateToUserTimeZone(gemsHistoryModel.getCreatedAt()).substring(8, 10);

        // Debit rows get a minus icon and all other rows a plus icon. Both branches set an icon,
        // so a recycled card never keeps the previous row's sign.
        if (gemsHistoryModel.isDebit()) {
            Drawable img = activity.getResources().getDrawable(R.drawable.ic_minus);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 40 by
            // 40 pixels before the icon is attached.
            img.setBounds(0, 0, 40, 40);
            holder.debit.setCompoundDrawables(img, null, null, null);

        } else {
            Drawable img = activity.getResources().getDrawable(R.drawable.ic_add);
            img.setBounds(0, 0, 40, 40);
            holder.debit.setCompoundDrawables(img, null, null, null);

        }

        holder.gems.setText(String.valueOf(gemsHistoryModel.getGems()));
        holder.category.setText(gemsHistoryModel.getCategory());
        holder.description.setText(gemsHistoryModel.getDescription());
        // Joins day, month and year with dots, the reverse of the order in which they were cut
        // from the string.
        holder.time.setText(day + "." + month + "." + year);

        // Picasso throws for an empty path; such errors are only logged, and the view keeps
        // whatever image it had.
        try {
            Picasso.get().load(gemsHistoryModel.getImage()).into(holder.imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return gemsHistoryModelList.size();
    }
}
