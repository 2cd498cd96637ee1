package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Shown when the backend answers 303: the account is blocked; nothing else can be opened. */
public class UserBlockedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText("Your account has been blocked for violating the community guidelines.");
        setContentView(message);
    }
}
