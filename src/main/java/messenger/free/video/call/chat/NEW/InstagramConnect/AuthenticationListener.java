package messenger.free.video.call.chat.NEW.InstagramConnect;

public interface AuthenticationListener {
    void onCodeReceived(String code);
}
