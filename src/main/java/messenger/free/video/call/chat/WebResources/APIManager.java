package messenger.free.video.call.chat.WebResources;

public class APIManager {
    public static String CHAT_HISTORY_MESSAGE = "https://api.videochat.example/user/chat";


}
