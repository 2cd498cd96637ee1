/*
 * Lists installed apps, and ad entries, from AppModel records, and records each launch. The
 * adapter creates ListViewHolder rows, giving each the database, the hosting HomeFragment and
 * itself. Binding shows the name and icon; non-ad rows also show their open count as a share of
 * the total stored in SharedPrefs. A tap increments the app's open count and saves it through
 * AppModelInitialiser. It then refreshes that row and either asks the fragment to open its wall or
 * launches the app by package name.
 */
package messenger.free.video.call.chat.old.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.database.AppDatabase;
import messenger.free.video.call.chat.old.database.AppModelInitialiser;
import messenger.free.video.call.chat.old.fragments.HomeFragment;
import messenger.free.video.call.chat.old.models.AppModel;
import messenger.free.video.call.chat.utils.SharedPrefs;
import messenger.free.video.call.chat.utils.Utils;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

    private List<AppModel> appList;
    private HomeFragment fragment;
    private AppDatabase appDatabase;

    public ListAdapter(List<AppModel> appList, AppDatabase appDatabase, HomeFragment fragment) {
        this.appList = appList;
        this.appDatabase = appDatabase;
        this.fragment = fragment;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same single_item layout that the social list uses, not attached to the
        // parent.
        View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_item, parent, false);
        return new ListViewHolder(view, appDatabase, fragment, this);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        holder.setDataToViews(appList.get(position), position);
    }

    /**
     * Replaces the list reference and redraws every row, since there is no per-item change
     * information.
     */
    public void updateList(List<AppModel> appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can exist before data arrives.
        return appList != null ? appList.size() : 0;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_linear)
        CardView itemBox;
        @BindView(R.id.highlighter)
        ImageView highLighter;
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.percent_use)
        TextView appPercentUse;
        @BindView(R.id.ad)
        TextView ad;

        private AppDatabase appDatabase;
        private HomeFragment fragment;

        private int position;
        private AppModel app;
        private ListAdapter adapter;
        private int totalCount = 0;

        public ListViewHolder(View itemView, AppDatabase appDatabase, HomeFragment fragment, ListAdapter adapter) {

            super(itemView);
            ButterKnife.bind(this, itemView);

            this.appDatabase = appDatabase;
            this.fragment = fragment;
            this.adapter = adapter;
            // The total is read once, when the holder is built, so a holder keeps that value and
            // does not see later changes.
            this.totalCount = SharedPrefs.getAppCount();
        }

        public void setDataToViews(AppModel app, int position) {

            this.position = position;
            this.app = app;

            setAppName(app.getName());

            // Only non-ad rows get a usage figure, and their icon is always loaded from the image
            // id.
            if (!app.isAd()) {
                setAppPercentUse(app.getOpenTimes());
                Glide.with(itemView.getContext()).load(app.getImageId()).into(appIcon);
            } else {
                // Ad rows prefer the image id and fall back to the remote URL when there is none.
                if (app.getImageId() != null)
                    Glide.with(itemView.getContext()).load(app.getImageId()).into(appIcon);
                else
                    Glide.with(itemView.getContext()).load(app.getImageUrl()).into(appIcon);
            }

            // The highlighter and ad label both show only for an ad with the highlight flag set;
            // otherwise both are hidden, which also resets a recycled row.
            if (app.isAd() && app.getShowHighLighter()) {
                showHighLighter();
                ad.setVisibility(View.VISIBLE);
            } else {
                highLighter.setVisibility(View.GONE);
                ad.setVisibility(View.GONE);
            }

        }

        private void setAppName(String name) {
            // Appending an empty string turns a null name into the text "null" and leaves other
            // names unchanged.
            appName.setText(name + "");
        }

        private void setAppPercentUse(int openTimes) {
            // The division is integer division, so the result is truncated. For example, openTimes
            // 3 with totalCount 12 gives 300 / 12 = 25, shown as "3X (25%)". 1 of 3 shows as 33%.
            int percent = (openTimes * 100) / totalCount;
            Log.d("appdev", percent + "");
            appPercentUse.setText(openTimes + "X" + " (" + percent + "%)");
        }

        private void showHighLighter() {
            highLighter.setVisibility(View.VISIBLE);

        }

        @OnClick(R.id.parent_linear)
        void open() {
            // The model is changed in memory and then saved, so the rebind below already sees the
            // new count.
            app.setOpenTimes(app.getOpenTimes() + 1);
            AppModelInitialiser.updateApp(appDatabase, app);
            // Rebinding this row alone refreshes its usage text after the count has gone up.
            adapter.notifyItemChanged(position);
            // A special marker package name, compared ignoring case, sends the tap to the
            // fragment's wall instead of launching an app.
            if (app.getPackageName().equalsIgnoreCase("mobvista.ad")) {
                fragment.openWall();
            } else
                Utils.openApp(itemView.getContext(), app.getPackageName());
        }
    }

}
