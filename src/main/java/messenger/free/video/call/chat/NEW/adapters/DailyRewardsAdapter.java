/*
 * Fills a list of daily-reward cards from a list of reward models, one card per day. Each card
 * shows its day number and coin count. An enabled model is drawn in black with the coloured gem
 * icon, and any other model in dark grey with the grey gem icon. The adapter reads the caller's
 * list on every bind and count call, so the caller must notify the adapter after changing that
 * list.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import messenger.free.video.call.chat.NEW.model.DailyRewardsModel;
import messenger.free.video.call.chat.R;

public class DailyRewardsAdapter extends RecyclerView.Adapter<DailyRewardsAdapter.MyRewardsViewHolder> {

    /**
     * Holds the caller's list by reference, not a copy. Its size is the item count and its order
     * sets the day numbers.
     */
    ArrayList<DailyRewardsModel> dailyRewardsModelArrayList;
    Context context;
    public DailyRewardsAdapter(Context context, ArrayList<DailyRewardsModel> dailyRewardsModelArrayList) {
        this.context=context;
        this.dailyRewardsModelArrayList = dailyRewardsModelArrayList;
    }

    @Override
    public MyRewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_daily_reward, parent, false);
        return new MyRewardsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyRewardsViewHolder holder, int position) {
        final DailyRewardsModel model = dailyRewardsModelArrayList.get(position);
        // Both branches set the text, colour and icon of every view. A recycled card therefore
        // never keeps the look of the day it showed before.
        if(model.isEnabled()){
            // The day number comes from the position, not the model, so position 0 shows "Day  1"
            // and position 6 shows "Day  7".
            holder.dayTextView.setText("Day  "+(position+1));
            holder.gemsCount.setText(model.getCoins()+"");
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.gemsCount.setTextColor(context.getResources().getColor(R.color.black));
            holder.gemsImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gems_small_new));
        }
        else{
            holder.dayTextView.setText("Day  "+(position+1));
            holder.gemsCount.setText(model.getCoins()+"");
            holder.dayTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
            holder.gemsCount.setTextColor(context.getResources().getColor(R.color.grey_dark));
            holder.gemsImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gem_grey));

        }

    }

    @Override
    public int getItemCount() {
        return dailyRewardsModelArrayList.size();
    }

    /**
     * Looks up the three row views once, when the card is created, so each bind only sets their
     * values.
     */
    public class MyRewardsViewHolder extends RecyclerView.ViewHolder {

        TextView dayTextView;
        TextView gemsCount;
        ImageView gemsImage;
        public MyRewardsViewHolder(View view) {
            super(view);
            dayTextView = view.findViewById(R.id.dayTextView);
            gemsCount = view.findViewById(R.id.gemsCount);
            gemsImage = view.findViewById(R.id.gemsImage);

        }
    }
}
