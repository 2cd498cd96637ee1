package messenger.free.video.call.chat.WebResources;

/**
 * The app's one base-URL setting: REST calls, room ids, the signalling socket and the chat/reject calls all
 * start from {@link #www} (ends in "/"). Default http://127.0.0.1:8080/, or the system property
 * {@code app.base_url}; tests point it at their in-process server by assigning {@code URI.www}.
 */
public class URI {
    public static String www = System.getProperty("app.base_url", "http://127.0.0.1:8080/");

    /** The signalling socket on the same host: http -> ws, https -> wss. */
    public static String signal() {
        return www.replaceFirst("^http", "ws") + "signal";
    }
}
