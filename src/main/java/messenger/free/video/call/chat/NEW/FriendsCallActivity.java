package messenger.free.video.call.chat.NEW;

/** An accepted friend call: joins the caller's room (extras type "join_room", roomId; toUser = the caller). */
public class FriendsCallActivity extends AnswerActivity {
}
