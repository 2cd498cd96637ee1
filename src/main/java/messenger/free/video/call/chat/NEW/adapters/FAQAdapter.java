/*
 * Shows a list of question cards in which tapping a header shows or hides its answer. The adapter
 * keeps no expanded flag of its own. The open or closed state lives only in the answer view's
 * visibility, and the header's end icon is swapped on each tap to match it. The icons are loaded
 * from the resources of the activity passed to the constructor.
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

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.MyViewHolder> {

    private List<FAQModel> faqModelList;
    private Activity activity;
    public FAQAdapter(List<FAQModel> faqModelList,Activity activity) {
        this.faqModelList = faqModelList;
        this.activity=activity;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_faq, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final FAQModel model = faqModelList.get(position);
        holder.faq_header.setText(model.getFaq_header());
        // The listener is set again on every bind and reads the visibility at tap time. It toggles
        // whatever state the reused card is in at that moment.
        holder.faq_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.faq_content.getVisibility() == View.VISIBLE) {
                    holder.faq_content.setVisibility(View.GONE);
                    Drawable drawableEnd = activity.getResources().getDrawable(R.drawable.ic_add);
                    // setCompoundDrawables draws with the drawable's own bounds, so the icon needs
                    // these 60 by 60 pixel bounds to be visible.
                    drawableEnd.setBounds(0, 0, 60, 60);
                    holder.faq_header.setCompoundDrawables(null, null, drawableEnd, null);
                }
                else{
                    holder.faq_content.setVisibility(View.VISIBLE);
                    Drawable drawableEnd = activity.getResources().getDrawable(R.drawable.ic_minus_green);
                    drawableEnd.setBounds(0, 0, 60, 60);
                    holder.faq_header.setCompoundDrawables(null, null, drawableEnd, null);
                }
            }
        });
        // The answer text is set on every bind, even while the answer is hidden, so expanding it
        // needs no further lookup.
        holder.faq_content.setText(model.getFaq_content());
    }

    @Override
    public int getItemCount() {
        return faqModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView faq_header;
        private TextView faq_content;
        public MyViewHolder(View view) {
            super(view);
            faq_header = view.findViewById(R.id.faq_header);
            faq_content = view.findViewById(R.id.faq_content);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
