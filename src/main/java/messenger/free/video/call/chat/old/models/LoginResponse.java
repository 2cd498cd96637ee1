/*
 * Carries the "token" string from a login reply; getToken returns null if the reply lacks it.
 */
package messenger.free.video.call.chat.old.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
