/*
 * Maps a JSON reply whose "games" array holds objects with thumb, url and name into a list of Game
 * values with read-only getters.
 */
package messenger.free.video.call.chat.old.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {
    @SerializedName("games")
    @Expose
    private List<Game> games;

    /**
     * Null when the reply has no "games" key.
     */
    public List<Game> getGames() {
        return games;
    }

    /**
     * A non-static inner class, so each Game belongs to an enclosing GameResponse instance.
     */
    public class Game {

        @SerializedName("thumb")
        @Expose
        private String thumbnailUrl;
        @SerializedName("url")
        @Expose
        private String gameUrl;
        @SerializedName("name")
        @Expose
        private String gameName;

        public String getGameUrl() {
            return gameUrl;
        }

        public String getGameName() {
            return gameName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
