package messenger.free.video.call.chat.NEW;

import androidx.appcompat.app.AppCompatActivity;

/** The common base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

    /** In-app updates come through the store (Play Core); the app itself holds nothing to check against. */
    public void checkForAppUpdate() {
    }
}
