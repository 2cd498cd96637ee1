/*
 * Displays InstagramModel images in card_instagram_images cards, loading each with Picasso. The
 * constructor stores the list, the activity and a click callback. Each bind loads the image and
 * sets a click listener on the card layout that hands that card's model to the callback.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.InstagramModel;
import messenger.free.video.call.chat.R;

public class InstagramAdapter extends RecyclerView.Adapter<InstagramAdapter.MyViewHolder> {

    /**
     * Read on every bind and by getItemCount, so it must not be null, and the caller must notify
     * the adapter after changing it.
     */
    private List<InstagramModel> instagramModelList;
    private Activity activity;
    public InstagramAdapter.onItemClickListener onItemClickListener;
    private final onItemClickListener onItemClick;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RelativeLayout layout;
        View view;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            layout = view.findViewById(R.id.layout);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public InstagramAdapter(final List<InstagramModel> instagramModelList, final Activity activity, final onItemClickListener onItemClickListener) {
        this.instagramModelList = instagramModelList;
        this.onItemClick = onItemClickListener;
        this.activity = activity;

    }


    @Override
    public InstagramAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_instagram_images, parent, false);
        return new InstagramAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InstagramAdapter.MyViewHolder holder, final int position) {

        final InstagramModel instagramModel = instagramModelList.get(position);
        // Errors Picasso throws right away, such as for an empty path, are logged, and the card is
        // still bound.
        try {
            Picasso.get().load(instagramModel.getImage()).into(holder.imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Registered again on every bind, so a recycled card reports its current model rather than
        // the one it showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemClick.onClick(instagramModel);

            }
        });
    }

    @Override
    public int getItemCount() {
        return instagramModelList.size();
    }

    /**
     * Caller-supplied handler for a tapped image.
     */
    public interface onItemClickListener {

        void onClick(InstagramModel instagramModel);
    }

}
