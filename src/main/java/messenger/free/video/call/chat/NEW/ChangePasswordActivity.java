package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Accounts sign in with Facebook or Google (Settings hides this row for them): the password lives there. */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText("You sign in with Facebook or Google: change your password there.");
        setContentView(message);
    }
}
