/*
 * Wraps replies whose payload sits under one "data" key; isEmpty is true only when that key is
 * absent or null.
 */
package messenger.free.video.call.chat.old.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemResponse<T> {
    @SerializedName("data")
    @Expose
    private T data;

    public T getData() {
        return data;
    }

    public boolean isEmpty(){
        return data == null;
    }
}
