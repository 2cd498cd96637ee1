package messenger.free.video.call.chat.pally.common;

/** The same calls as {@link messenger.free.video.call.chat.NEW.utils.PostData}, under the name CallingActivity uses. */
public class PostData extends messenger.free.video.call.chat.NEW.utils.PostData {
}
