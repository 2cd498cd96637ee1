package messenger.free.video.call.chat.NEW.model;

public class MessagesModel {
    private String message_id;
    private String message;
    private String timestamp;
    private String username_sender;
    private String username_receiver;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUsername_sender() {
        return username_sender;
    }

    public void setUsername_sender(String username_sender) {
        this.username_sender = username_sender;
    }

    public String getUsername_receiver() {
        return username_receiver;
    }

    public void setUsername_receiver(String username_receiver) {
        this.username_receiver = username_receiver;
    }
}
