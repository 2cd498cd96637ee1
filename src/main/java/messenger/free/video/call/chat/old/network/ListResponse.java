/*
 * Wraps replies whose "data" key holds a JSON array, read back as a List of T.
 */
package messenger.free.video.call.chat.old.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T>{
    @SerializedName("data")
    @Expose
    private List<T> data;

    public List<T> getList() {
        return data;
    }

    public boolean isListEmpty(){
        return data.isEmpty();
    }

}
