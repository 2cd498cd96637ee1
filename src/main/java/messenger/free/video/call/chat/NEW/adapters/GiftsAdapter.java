/*
 * Lists gifts as card_gift cards, each showing an image and a gem count taken from a GiftModel.
 * The constructor stores the list, the activity and a click callback. onBindViewHolder fills each
 * card and makes its layout pass that card's GiftModel back to the callback. This is how the
 * hosting screen learns which gift was tapped.
 */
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

import messenger.free.video.call.chat.NEW.model.GiftModel;
import messenger.free.video.call.chat.R;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.MyViewHolder> {

    private List<GiftModel> giftModelList;
    private Activity activity;
    public GiftsAdapter.onItemClickListener onItemClickListener;
    /**
     * Callback given to the constructor and called on every card click; if it is null, a click
     * throws.
     */
    private final onItemClickListener onItemClick;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_gift;
        private TextView gift_gems;
        private RelativeLayout layout;
        View view;

        public MyViewHolder(View view) {
            super(view);
            image_gift = view.findViewById(R.id.image_gift);
            gift_gems = view.findViewById(R.id.gift_gems);
            layout = view.findViewById(R.id.layout);

        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public GiftsAdapter(final List<GiftModel> giftModelList, final Activity activity, final onItemClickListener onItemClickListener) {
        this.giftModelList = giftModelList;
        this.activity = activity;
        this.onItemClick = onItemClickListener;

    }


    @Override
    public GiftsAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gift, parent, false);
        return new GiftsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GiftsAdapter.MyViewHolder holder, final int position) {

        final GiftModel giftModel = giftModelList.get(position);

        holder.gift_gems.setText(String.valueOf(giftModel.getGems()));

        // Picasso errors thrown here are logged and ignored, so one bad image path does not stop
        // the card from binding.
        try {
            Picasso.get().load(giftModel.getImage()).into(holder.image_gift);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bind replaces the old listener, so a recycled card always reports the model it
        // shows now.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemClick.onClick(giftModel);

            }
        });
    }

    @Override
    public int getItemCount() {
        return giftModelList.size();
    }

    /**
     * Implemented by the caller to receive the GiftModel of the tapped card.
     */
    public interface onItemClickListener {

        void onClick(GiftModel giftModel);
    }

}
