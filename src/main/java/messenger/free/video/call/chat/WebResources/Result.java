/*
 * Callback that receives a raw JSON response string tagged with the request's TYPE.
 */
package messenger.free.video.call.chat.WebResources;

public interface Result {
    public void getWebResponse(String json_response, Utils.TYPE type);

}
