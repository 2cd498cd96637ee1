package messenger.free.video.call.chat.old.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.old.activities.WebViewActivity;
import messenger.free.video.call.chat.old.adapters.NewsAdapter;
import messenger.free.video.call.chat.old.models.NewsResponse;
import messenger.free.video.call.chat.old.models.RecyclerCallback;
import messenger.free.video.call.chat.old.network.news.NewsInterface;
import messenger.free.video.call.chat.utils.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The "News" page of the Others tab: headlines for the user's country, the last ones kept for offline use. */
public class NewsFragment extends Fragment implements RecyclerCallback {
    private final List<NewsResponse.Article> articles = new ArrayList<>();
    private NewsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new NewsAdapter(articles, this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show(SharedPrefs.getNews());
        new Retrofit.Builder().baseUrl(URI.www).addConverterFactory(GsonConverterFactory.create()).build()
                .create(NewsInterface.class).getNews(SharedPrefs.getNewsCountry())
                .enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            SharedPrefs.setNews(response.body());
                            show(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                        Log.e("NewsFragment", "news: " + t);
                    }
                });
    }

    private void show(NewsResponse news) {
        if (news == null || news.getArticles() == null || adapter == null) return;
        articles.clear();
        articles.addAll(news.getArticles());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position) {
        NewsResponse.Article article = articles.get(position);
        startActivity(WebViewActivity.newInstance(getActivity(), article.getUrl(), article.getTitle(), false));
    }
}
