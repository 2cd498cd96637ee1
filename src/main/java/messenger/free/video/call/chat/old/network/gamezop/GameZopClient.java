package messenger.free.video.call.chat.old.network.gamezop;

import messenger.free.video.call.chat.WebResources.URI;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Gamezop catalogue ("games?id=…"), fetched from the app's base URL setting. */
public class GameZopClient {

    public static GameZopInterface getClient() {
        return new Retrofit.Builder()
                .baseUrl(URI.www)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GameZopInterface.class);
    }

    /** A retrofit callback that reports a parsed body or one error. */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {
        public abstract void success(T t);

        public abstract void failure(Error error);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                success(response.body());
            } else {
                failure(new Error("HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            failure(new Error(t));
        }
    }
}
