/*
 * Shows terms-and-conditions sections as expandable card_tnc cards, using a FAQModel for each
 * header and content pair. Each bind sets the header text with a minus icon at its end. It also
 * attaches a listener that toggles the content's visibility and swaps the icon between minus and
 * plus. The expanded state lives only in the view, not in the model.
 */
package messenger.free.video.call.chat.NEW.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messenger.free.video.call.chat.NEW.model.FAQModel;
import messenger.free.video.call.chat.R;

public class TnCAdapter extends RecyclerView.Adapter<TnCAdapter.MyViewHolder> {

    private List<FAQModel> tncModelList;
    private Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tnc_header, tnc_content;
        View view;

        public MyViewHolder(View view) {
            super(view);
            // The card's views use the faq_header and faq_content ids.
            tnc_header = view.findViewById(R.id.faq_header);
            tnc_content = view.findViewById(R.id.faq_content);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public TnCAdapter(final List<FAQModel> tncModelList, final Activity activity) {
        this.tncModelList = tncModelList;
        this.activity = activity;
    }


    @Override
    public TnCAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tnc, parent, false);
        return new TnCAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TnCAdapter.MyViewHolder holder, final int position) {

        final FAQModel tncModel = tncModelList.get(position);

        // Every bind starts the header with the minus icon in its end slot. The 40 by 40 bounds
        // must be set first because setCompoundDrawables uses them.
        Drawable img = activity.getResources().getDrawable(R.drawable.ic_minus_green);
        img.setBounds(0, 0, 40, 40);
        holder.tnc_header.setCompoundDrawables(null, null, img, null);
        holder.tnc_header.setText(tncModel.getFaq_header());
        // Clicking the header either collapses visible content and shows a plus icon, or expands
        // hidden content and shows the minus icon again.
        holder.tnc_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tnc_content.getVisibility() == View.VISIBLE) {
                    holder.tnc_content.setVisibility(View.GONE);

                    // A new drawable is loaded on each click, and its bounds are set before it is
                    // attached.
                    Drawable img = activity.getResources().getDrawable(R.drawable.ic_add);
                    img.setBounds(0, 0, 40, 40);
                    holder.tnc_header.setCompoundDrawables(null, null, img, null);

                } else {
                    holder.tnc_content.setVisibility(View.VISIBLE);

                    Drawable img = activity.getResources().getDrawable(R.drawable.ic_minus_green);
                    img.setBounds(0, 0, 40, 40);
                    holder.tnc_header.setCompoundDrawables(null, null, img, null);

                }
            }
        });


        // The content text is set on every bind, whether or not the content is currently shown.
        holder.tnc_content.setText(tncModel.getFaq_content());

    }

    @Override
    public int getItemCount() {
        return tncModelList.size();
    }


}
