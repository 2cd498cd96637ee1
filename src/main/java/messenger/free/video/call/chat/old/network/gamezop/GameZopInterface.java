/*
 * Fetches the games list as a GameResponse, sending the publisher id and the appendParams flag as
 * query parameters; the relative path resolves under the base URL's path.
 */
package messenger.free.video.call.chat.old.network.gamezop;

import messenger.free.video.call.chat.old.models.GameResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameZopInterface {

    @GET("games")
    Call<GameResponse> getGames(@Query("id") String gameZopPublisherId,
                                @Query("appendParams") Boolean appendParams);
}
