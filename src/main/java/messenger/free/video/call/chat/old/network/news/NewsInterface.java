/*
 * Fetches news for a country code as a NewsResponse through the relative "news" path on the base
 * URL.
 */
package messenger.free.video.call.chat.old.network.news;

import messenger.free.video.call.chat.old.models.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsInterface {

    @GET("news")
    Call<NewsResponse> getNews(@Query("country") String countryCode);
}
