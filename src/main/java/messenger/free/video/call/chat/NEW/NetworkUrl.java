/*
 * Server endpoint and signalling addresses, all built from the WebResources URI base when the
 * interface is initialized.
 */
package messenger.free.video.call.chat.NEW;

public interface NetworkUrl {
    String MAIN_URL= messenger.free.video.call.chat.WebResources.URI.www;
    String apiRoom = MAIN_URL+"api/room/id";
    String userToken = MAIN_URL+"user/token";
    String SOCKET_CALL = messenger.free.video.call.chat.WebResources.URI.signal();
    String rejectCall = MAIN_URL+"user/reject";
}
