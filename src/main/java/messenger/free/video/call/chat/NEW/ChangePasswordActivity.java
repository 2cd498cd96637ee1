package messenger.free.video.call.chat.NEW;

import android.os.Bundle;

import messenger.free.video.call.chat.R;

/** Accounts sign in with Facebook or Google (Settings hides this row for them): the password lives there. */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }
}
