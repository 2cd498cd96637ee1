/*
 * Fills a gem store list with offer cards. Each card shows a pack image, a discount tag, a gem
 * count, a price and a countdown to the offer's end. On bind, a shared utility converts the offer
 * end time to the user's time zone. The result is parsed into a Calendar and the current time is
 * subtracted. The difference drives a per-row CountDownTimer, which is kept on the view holder so
 * a later bind can cancel it. Offers priced "is_ad_video" show the ad layout in place of the coin
 * layout. A tap on the card passes its model to the listener given to the constructor.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import messenger.free.video.call.chat.NEW.model.GemsModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;

public class GemsAdapter extends RecyclerView.Adapter<GemsAdapter.MyViewHolder> {

    private List<GemsModel> gemsModelList;
    private Activity activity;
    public GemsAdapter.onItemClickListener onItemClickListener;
    private final GemsAdapter.onItemClickListener onItemClick;
    /**
     * The number of seconds in one day, 86400, used to turn the millisecond gap into whole days.
     */
    public static int SECONDS_IN_A_DAY = 24 * 60 * 60;

    public interface onItemClickListener {
        void onClick(GemsModel model);
    }

    public GemsAdapter(List<GemsModel> gemsModelList, Activity activity, GemsAdapter.onItemClickListener onItemClick) {
        this.gemsModelList = gemsModelList;
        this.onItemClick = onItemClick;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gem_marketplace, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final GemsModel gemsModel = gemsModelList.get(position);

        String serverDate = gemsModel.getOfferEndTime();
        String userDate = Utils.convertServerDateToUserTimeZone(serverDate);
        // The fixed offsets read year, month, day, hour, minute and second from a "yyyy-MM-dd
        // HH:mm:ss" layout. A shorter string throws here, and a field that is not digits throws
        // NumberFormatException.
        int sec = Integer.valueOf(userDate.substring(17, 19));
        int min = Integer.valueOf(userDate.substring(14, 16));
        int hour = Integer.valueOf(userDate.substring(11, 13));
        int mday = Integer.valueOf(userDate.substring(8, 10));
        // Calendar months count from zero, so "03" becomes 2.
        int mmonth = Integer.valueOf(userDate.substring(5, 7)) - 1;
        int myear = Integer.valueOf(userDate.substring(0, 4));


        Calendar calendar = Calendar.getInstance();
        // Starting from the epoch leaves the millisecond field at zero. The end time is then exact
        // to the second instead of carrying the milliseconds of the current time.
        calendar.setTime(new Date(0));
        calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.DAY_OF_MONTH, mday);
        calendar.set(Calendar.MONTH, mmonth);
        calendar.set(Calendar.YEAR, myear);

        Calendar cal1 = Calendar.getInstance();
        long diff = calendar.getTimeInMillis() - cal1.getTimeInMillis();
        // Integer division drops the remainder. A gap of 3.5 days gives 3, and any gap under one
        // day gives 0.
        final long days = (diff / 1000) / SECONDS_IN_A_DAY;
        // Offers ending more than two days away count down from just under a day
        if (days > 2) {
            // 86299999 ms is 23 h 58 m 19 s. An offer 3 days out therefore starts by showing "3d
            // 23 h 58 m".
            diff = 86299999;
        }


        // Holders are reused while scrolling. Without this cancel, the previous row's timer would
        // keep writing its countdown into this row's label.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        holder.timer.setVisibility(View.VISIBLE);
        // An end time already in the past gives a non-positive duration. The timer then finishes
        // at once, and onFinish hides the label.
        holder.countDownTimer = new CountDownTimer(diff, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                // Hours wrap at 24 because whole days come from the fixed days value. That value
                // is computed once per bind and does not count down.
                long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                if (days > 1) {
                    holder.timer.setText(days + "d " + String.valueOf(hours + " h " + minutes + " m "));
                } else {
                    holder.timer.setText(String.valueOf(hours + " h " + minutes + " m "));
                }
            }

            public void onFinish() {
                holder.timer.setText("00:00:00");
                holder.timer.setVisibility(View.GONE);
            }
        }.start();

        holder.offer_tag.setText(gemsModel.getDiscount());
        try {
            Picasso.get().load(gemsModel.getImage()).into(holder.gems_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two counts are compared as text, ignoring case. When they match, only the offer
        // count shows; otherwise the actual count also shows beside it.
        if (gemsModel.getOfferGemsCount().equalsIgnoreCase(gemsModel.getActualGemsCount())) {
            holder.discount_gems.setVisibility(View.GONE);
            holder.gems_count.setText(gemsModel.getOfferGemsCount());
        } else {
            holder.discount_gems.setText(gemsModel.getActualGemsCount());
            holder.discount_gems.setVisibility(View.VISIBLE);
            holder.gems_count.setText(gemsModel.getOfferGemsCount());

        }

        if (gemsModel.getOfferPrice().equalsIgnoreCase(gemsModel.getActualPrice())) {
            holder.discount_price.setVisibility(View.GONE);
            // With no discount, a "world" currency shows the price after a dollar sign, as in
            // "$4.99". Any other currency is shown as its text, a space and the price.
            if (gemsModel.getCurrency().equalsIgnoreCase("world")) {
                holder.gems_cost.setText("$" + gemsModel.getOfferPrice());
            } else {
                holder.gems_cost.setText(gemsModel.getCurrency() + " " + gemsModel.getOfferPrice());
            }
        } else {
            holder.discount_price.setText(gemsModel.getActualPrice());
            holder.discount_price.setVisibility(View.VISIBLE);
            if (gemsModel.getCurrency().equalsIgnoreCase("world")) {
                holder.gems_cost.setText(gemsModel.getOfferPrice());
            } else {
                holder.gems_cost.setText(gemsModel.getCurrency() + " " + gemsModel.getOfferPrice());
            }
        }

        // This check runs after the timer and price setup, so it overrides the visibility set
        // there. The timer keeps running, but its label stays hidden until onFinish.
        if (gemsModel.getOfferPrice().equalsIgnoreCase("is_ad_video")) {
            holder.ad_layout.setVisibility(View.VISIBLE);
            holder.coin_layout.setVisibility(View.GONE);
            holder.timer.setVisibility(View.GONE);
        } else {
            holder.ad_layout.setVisibility(View.GONE);
            holder.coin_layout.setVisibility(View.VISIBLE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView offer_tag;
        private TextView gems_cost;
        private TextView discount_price;
        private TextView discount_gems;
        private TextView gems_count;
        private ImageView gems_image;
        private TextView timer;
        private RelativeLayout layout;
        private RelativeLayout ad_layout;
        private RelativeLayout coin_layout;
        /**
         * The timer for the item currently bound to this holder, kept so the next bind can cancel
         * it.
         */
        private CountDownTimer countDownTimer;

        public MyViewHolder(View view) {
            super(view);
            offer_tag = view.findViewById(R.id.offer_tag);
            gems_cost = view.findViewById(R.id.gems_cost);
            discount_price = view.findViewById(R.id.discount_price);
            discount_gems = view.findViewById(R.id.discount_gems);
            gems_count = view.findViewById(R.id.gems_count);
            gems_image = view.findViewById(R.id.gems_image);
            timer = view.findViewById(R.id.timer);
            layout = view.findViewById(R.id.layout);
            ad_layout = view.findViewById(R.id.ad_layout);
            coin_layout = view.findViewById(R.id.coin_layout);
        }


        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
