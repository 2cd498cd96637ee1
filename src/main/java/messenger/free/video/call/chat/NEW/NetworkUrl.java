package messenger.free.video.call.chat.NEW;

public interface NetworkUrl {
    String MAIN_URL= "https://api.videochat.example/";
    String apiRoom = MAIN_URL+"api/room/id";
    String userToken = MAIN_URL+"user/token";
    String SOCKET_CALL = "wss://api.videochat.example/signal";
    String rejectCall = MAIN_URL+"user/reject";
}
