package messenger.free.video.call.chat.NEW.model;

/** A line of a 1:1 chat's history: the same chat line as {@link VcModel}. */
public class ChatHistoryModel extends VcModel {
}
