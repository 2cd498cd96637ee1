/*
 * Declares Retrofit calls: banners and apps are fetched by country code as JSON lists, and login
 * posts username and password as form fields and gets back a token.
 */
package messenger.free.video.call.chat.old.network;

import java.util.List;

import messenger.free.video.call.chat.old.models.AppModel;
import messenger.free.video.call.chat.old.models.BannerAd;
import messenger.free.video.call.chat.old.models.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The leading slash makes these paths resolve from the host root of the base URL, dropping any
     * path the base URL has.
     */
    @GET("/banner")
    Call<List<BannerAd>> getBanner(@Query("country_code") String countryCode);

    @GET("/app")
    Call<List<AppModel>> getApps(@Query("country_code") String countryCode);

    @FormUrlEncoded
    @POST("/login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password);
}
