/*
 * Binds a second gem store layout with the same offer data as the other gem adapter: a pack image
 * loaded with Glide, a discount tag, a gem count, a price and a countdown row. On bind, a shared
 * utility converts the offer end time to the user's time zone. The result is parsed into a
 * Calendar and compared with the current time. The difference drives a per-row CountDownTimer,
 * which is held on the view holder so rebinding can cancel it. Offers priced "is_ad_video" show
 * "Watch" and hide the discount fields and the timer row. Tapping the whole item passes its model
 * to the listener given to the constructor.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import messenger.free.video.call.chat.NEW.model.GemsModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;

public class GemsAdapterNew extends RecyclerView.Adapter<GemsAdapterNew.GemsViewHolder> {

    private List<GemsModel> gemsModelList;
    /**
     * Set only by the three-argument constructor. It is used as the Glide context when loading the
     * pack image.
     */
    private Context context;
    public GemsAdapterNew.onItemClickListener onItemClickListener;
    private final GemsAdapterNew.onItemClickListener onItemClick;
    /**
     * The number of seconds in one day, 86400, used to turn the millisecond gap into whole days.
     */
    public static int SECONDS_IN_A_DAY = 24 * 60 * 60;

    public interface onItemClickListener {
        void onClick(GemsModel model);
    }

    public GemsAdapterNew(List<GemsModel> gemsModelList, GemsAdapterNew.onItemClickListener onItemClick) {
        this.gemsModelList = gemsModelList;
        this.onItemClick = onItemClick;
    }
    public GemsAdapterNew(Context context,List<GemsModel> gemsModelList, GemsAdapterNew.onItemClickListener onItemClick) {
        this.context=context;
        this.gemsModelList = gemsModelList;
        this.onItemClick = onItemClick;
    }

    @Override
    public GemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gems, parent, false);
        return new GemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GemsViewHolder holder, int position) {
        final GemsModel gemsModel = gemsModelList.get(position);

        String serverDate = gemsModel.getOfferEndTime();
        String userDate = Utils.convertServerDateToUserTimeZone(serverDate);
        // The fixed offsets read a "yyyy-MM-dd HH:mm:ss" layout. A shorter string throws here, and
        // a field that is not digits throws NumberFormatException.
        int sec = Integer.valueOf(userDate.substring(17, 19));
        int min = Integer.valueOf(userDate.substring(14, 16));
        int hour = Integer.valueOf(userDate.substring(11, 13));
        int mday = Integer.valueOf(userDate.substring(8, 10));
        // Calendar months count from zero, so "12" becomes 11.
        int mmonth = Integer.valueOf(userDate.substring(5, 7)) - 1;
        int myear = Integer.valueOf(userDate.substring(0, 4));


        Calendar calendar = Calendar.getInstance();
        // Starting from the epoch leaves the millisecond field at zero, so the end time is exact
        // to the second.
        calendar.setTime(new Date(0));
        calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.DAY_OF_MONTH, mday);
        calendar.set(Calendar.MONTH, mmonth);
        calendar.set(Calendar.YEAR, myear);

        Calendar cal1 = Calendar.getInstance();
        long diff = calendar.getTimeInMillis() - cal1.getTimeInMillis();
        // Integer division drops the remainder. A gap of 2.9 days gives 2, which is not over 2, so
        // the real gap is kept.
        final long days = (diff / 1000) / SECONDS_IN_A_DAY;
        // Offers ending more than two days away count down from just under a day
        if (days > 2) {
            // 86299999 ms is 23 h 58 m 19 s, so an offer 5 days out starts by showing "5d 23 h 58
            // m".
            diff = 86299999;
        }


        // Without this cancel, a recycled holder's old timer would keep overwriting this row's
        // label with another offer's countdown.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // This is needed because a previous bind, a finished timer or an ad offer may have left
        // the timer row invisible.
        holder.timerLayout.setVisibility(View.VISIBLE);
        // A past end time gives a non-positive duration, so onFinish runs at once. It makes the
        // row INVISIBLE, which keeps its space in the card.
        holder.countDownTimer = new CountDownTimer(diff, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                // Hours wrap at 24. Whole days come from the days value fixed at bind time, for
                // example "3d 4 h 10 m".
                long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                if (days > 1) {
                    holder.timer.setText(days + "d " + String.valueOf(hours + " h " + minutes + " m "));
                } else {
                    holder.timer.setText(String.valueOf(hours + " h " + minutes + " m "));
                }
            }

            public void onFinish() {
                holder.timer.setText("00:00:00");
                holder.timerLayout.setVisibility(View.INVISIBLE);

            }
        }.start();

        holder.offer_tag.setText(gemsModel.getDiscount());
        try {
            Glide.with(context).load(gemsModel.getImage()).into(holder.gems_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counts are compared as text, ignoring case. The actual count is shown only when it
        // differs from the offer count.
        if (gemsModel.getOfferGemsCount().equalsIgnoreCase(gemsModel.getActualGemsCount())) {
            holder.gems_count.setText(gemsModel.getOfferGemsCount());
            holder.discount_gems.setVisibility(View.GONE);
        } else {
            holder.discount_gems.setText(gemsModel.getActualGemsCount());
            holder.discount_gems.setVisibility(View.VISIBLE);
            holder.gems_count.setText(gemsModel.getOfferGemsCount());

        }

        if (gemsModel.getOfferPrice().equalsIgnoreCase(gemsModel.getActualPrice())) {
            // With no discount, a "world" currency gets a dollar sign, as in "$4.99". Any other
            // currency is shown as its text, a space and the price.
            if (gemsModel.getCurrency().equalsIgnoreCase("world")) {
                holder.gems_cost.setText("$" + gemsModel.getOfferPrice());
            } else {
                holder.gems_cost.setText(gemsModel.getCurrency() + " " + gemsModel.getOfferPrice());
            }
           // INVISIBLE rather than GONE keeps the hidden price's space, so the card keeps the same
           // layout whether or not a discount applies.
           holder.discount_price.setVisibility(View.INVISIBLE);
        } else {
            holder.discount_price.setText(gemsModel.getActualPrice());
            holder.discount_price.setVisibility(View.VISIBLE);
            if (gemsModel.getCurrency().equalsIgnoreCase("world")) {
                holder.gems_cost.setText(gemsModel.getOfferPrice());
            } else {
                holder.gems_cost.setText(gemsModel.getCurrency() + " " + gemsModel.getOfferPrice());
            }
        }

        // This check runs last, so it overrides the text and visibility set above. The price label
        // reads "Watch", and both discount fields and the timer row are hidden while the timer
        // keeps running.
        if (gemsModel.getOfferPrice().equalsIgnoreCase("is_ad_video")) {
            holder.discount_price.setVisibility(View.INVISIBLE);
            holder.discount_gems.setVisibility(View.GONE);
            holder.gems_cost.setText("Watch");
            holder.timerLayout.setVisibility(View.INVISIBLE);
        }

        // The listener is set on the item's root view, so a tap anywhere on the card reports this
        // bind's model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(gemsModel);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gemsModelList.size();
    }

    public class GemsViewHolder extends RecyclerView.ViewHolder {

        private TextView offer_tag;
        private TextView gems_cost;
        private TextView discount_price;
        private TextView discount_gems;
        private TextView gems_count;
        private ImageView gems_image;
        private TextView timer;
        private LinearLayout timerLayout;
        /**
         * The timer for the item currently bound to this holder, kept so the next bind can cancel
         * it.
         */
        private CountDownTimer countDownTimer;



        public GemsViewHolder(View view) {
            super(view);
            offer_tag = view.findViewById(R.id.offer_tag);
            gems_cost = view.findViewById(R.id.gems_cost);
            discount_price = view.findViewById(R.id.discount_price);
            discount_gems = view.findViewById(R.id.discount_gems);
            gems_count = view.findViewById(R.id.gems_count);
            gems_image = view.findViewById(R.id.gems_image);
            timer = view.findViewById(R.id.timer);
            timerLayout = view.findViewById(R.id.timerLayout);

        }


        public void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
