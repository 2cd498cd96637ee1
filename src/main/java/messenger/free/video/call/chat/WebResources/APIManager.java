/*
 * Builds the chat history endpoint by appending "user/chat" to URI.www when the class loads.
 */
package messenger.free.video.call.chat.WebResources;

public class APIManager {
    public static String CHAT_HISTORY_MESSAGE = URI.www + "user/chat";


}
