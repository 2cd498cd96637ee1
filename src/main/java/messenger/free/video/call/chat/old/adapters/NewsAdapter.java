/*
 * Shows news articles as RecyclerView rows and passes row taps to a RecyclerCallback. The adapter
 * inflates news_row for each new NewsHolder and gives it the shared callback. Each bind passes the
 * article at that index, and the index itself, to the holder, and the holder reports that index
 * when tapped.
 */
package messenger.free.video.call.chat.old.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.models.NewsResponse;
import messenger.free.video.call.chat.old.models.RecyclerCallback;

public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {

    private List<NewsResponse.Article> articles;
    private RecyclerCallback callback;

    public NewsAdapter(List<NewsResponse.Article> articles, RecyclerCallback callback) {
        this.articles = articles;
        this.callback = callback;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent gives the row its layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_row, parent, false);
        return new NewsHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        holder.setDataToViews(articles.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Rows follow the constructor's list directly, so the owner must notify the adapter after
        // changing it.
        return articles.size();
    }
}
