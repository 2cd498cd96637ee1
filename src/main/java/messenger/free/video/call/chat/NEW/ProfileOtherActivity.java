package messenger.free.video.call.chat.NEW;

/** A friend's profile: the same screen as another user's (it tells friends apart itself). */
public class ProfileOtherActivity extends ProfileOtherUnknownActivity {
}
