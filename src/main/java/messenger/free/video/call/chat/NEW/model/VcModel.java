package messenger.free.video.call.chat.NEW.model;

/** A chat line: in-call text chat and chat history. */
public class VcModel {
    private String message;
    private String sender;
    private String receiver;
    private String formattedMessageDate;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getFormattedMessageDate() {
        return formattedMessageDate;
    }

    public void setFormattedMessageDate(String formattedMessageDate) {
        this.formattedMessageDate = formattedMessageDate;
    }
}
