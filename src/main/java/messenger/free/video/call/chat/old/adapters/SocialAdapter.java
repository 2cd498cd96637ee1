/*
 * Shows social sites as rows and opens the tapped site in a WebViewActivity started from the given
 * FastBrowsingFragment. Rows reuse the single_item layout. Each bind sets the name and icon and
 * replaces the card's click listener with one for that site. The visible count is capped, so
 * entries past the cap are never shown.
 */
package messenger.free.video.call.chat.old.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.activities.WebViewActivity;
import messenger.free.video.call.chat.old.fragments.FastBrowsingFragment;
import messenger.free.video.call.chat.old.models.SocialApp;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.SocialHolder> {

    private List<SocialApp> socialApps;
    private FastBrowsingFragment fragment;
    private Context context;

    public SocialAdapter(List<SocialApp> socialApps, FastBrowsingFragment fragment) {
        this.socialApps = socialApps;
        this.fragment = fragment;
    }

    @Override
    public SocialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_item, parent, false);
        // The context of the most recently created row is kept here.
        context = view.getContext();
        return new SocialHolder(view);
    }

    @Override
    public void onBindViewHolder(SocialHolder holder, int position) {
        SocialApp socialApp = socialApps.get(position);
        holder.setAppName(socialApp.getName());
        Glide.with(holder.itemView.getContext()).load(socialApp.getImageUrl()).into(holder.appIcon);
        // A new listener is set on every bind and replaces the old one, so a recycled card always
        // opens the site it currently shows.
        holder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The site is captured at bind time; the intent is built from the fragment's
                // activity with the site's URL and name, and a false final flag.
                Intent intent = WebViewActivity.newInstance(fragment.getActivity(),socialApp.getUrl(),socialApp.getName(),false);
                fragment.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most 44 rows: a list of 50 gives 44, and a list of 10 gives 10.
        return socialApps.size() < 44 ? socialApps.size() : 44;
    }

    public class SocialHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.parent_linear)
        CardView itemBox;
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;

        public SocialHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so that itemBox, appIcon and appName are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);
        }

        public void setAppName(String name){
            // Appending an empty string shows a null name as the text "null".
            appName.setText(name+"");
        }}
}
