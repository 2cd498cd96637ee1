package messenger.free.video.call.chat.NEW;

/** "Add friend": find a user by username and send a request. */
public class AddFriendsActivity extends AddFriendByIdActivity {
}
