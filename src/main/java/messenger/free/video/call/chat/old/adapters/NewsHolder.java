/*
 * Holds the views of one news row and fills them from a NewsResponse.Article: thumbnail, title,
 * publisher and formatted publish time. ButterKnife binds the four views and wires the layout's
 * click to openNews. That click reports the index recorded at the last bind to the shared
 * callback.
 */
package messenger.free.video.call.chat.old.adapters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import messenger.free.video.call.chat.GlideApp;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.models.NewsResponse;
import messenger.free.video.call.chat.old.models.RecyclerCallback;
import messenger.free.video.call.chat.utils.DateUtils;

public class NewsHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.news_thumb)
    ImageView newsThumb;
    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_publisher)
    TextView newsPublisher;
    @BindView(R.id.news_title)
    TextView newsTitle;

    private NewsResponse.Article article;
    private RecyclerCallback callback;
    /**
     * Updated on every bind, so taps on a recycled holder report the current article's index.
     */
    private int position;

    /**
     * The display pattern handed to DateUtils when the publish time is formatted.
     */
    private static final String DATE_FORMAT = "dd MMMM yyyy kk:mm";

    public NewsHolder(View itemView, RecyclerCallback callback) {
        super(itemView);
        // Has to run before any bind, because it fills the view fields and wires the tap handler.
        ButterKnife.bind(this,itemView);
        this.callback = callback;
    }

    public void setDataToViews(NewsResponse.Article article,int position){
        this.article = article;
        this.position = position;

        setNewsThumb(article.getThumbnailUrl());
        setNewsTitle(article.getTitle());
        setNewsPublisher(article.getAuthor());
        setNewsDate(article.getPublishedTime());

    }

    private void setNewsThumb(String url){
        GlideApp.with(itemView.getContext()).load(url).error(R.drawable.videocall).into(newsThumb);
    }

    private void setNewsPublisher(String name){
        // Visibility is set in both branches: a recycled row hidden for a null author must be
        // shown again for an article that has one.
        if(name != null) {
            newsPublisher.setText(name);
            newsPublisher.setVisibility(View.VISIBLE);
        }else newsPublisher.setVisibility(View.GONE);
    }

    private void setNewsTitle(String title){
        newsTitle.setText(title);
    }

    private void setNewsDate(Date date){
        Log.d("appdev","APPDEV"+ date);
        // The conversion to text is delegated to DateUtils, using the shared pattern above.
        newsDate.setText(DateUtils.getStringFromDate(date,DATE_FORMAT));
    }

    @OnClick(R.id.news_layout)
    void openNews(){
        // Only the index is sent; the callback owner maps it back to its article list.
        callback.onClick(position);
    }
}
