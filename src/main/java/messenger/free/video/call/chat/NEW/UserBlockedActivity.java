package messenger.free.video.call.chat.NEW;

import android.os.Bundle;

import messenger.free.video.call.chat.R;

/** Shown when the backend answers 303: the account is blocked; nothing else can be opened. */
public class UserBlockedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_blocked);
    }
}
