package messenger.free.video.call.chat.old.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.MainActivity;
import messenger.free.video.call.chat.old.database.AppDatabase;
import messenger.free.video.call.chat.old.database.SocialAppInitialiser;
import messenger.free.video.call.chat.old.models.SocialApp;
import messenger.free.video.call.chat.utils.SharedPrefs;

/**
 * The launcher: counts the app start, fills the Browse grid on first run (names and addresses; no icons are
 * shipped, and fetching them from the sites would reach outside hosts), then hands on to MainActivity.
 */
public class SplashScreen extends AppCompatActivity {
    private static final String[][] SITES = {
            {"Facebook", "https://m.facebook.com"},
            {"Instagram", "https://www.instagram.com"},
            {"Twitter", "https://mobile.twitter.com"},
            {"YouTube", "https://m.youtube.com"},
            {"WhatsApp", "https://web.whatsapp.com"},
            {"LinkedIn", "https://www.linkedin.com"},
            {"Pinterest", "https://www.pinterest.com"},
            {"Reddit", "https://www.reddit.com"},
            {"Tumblr", "https://www.tumblr.com"},
            {"Quora", "https://www.quora.com"},
            {"Wikipedia", "https://m.wikipedia.org"},
            {"Telegram", "https://web.telegram.org"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPrefs.incrementCount();
        AppDatabase db = AppDatabase.getAppDatabase(this);
        if (db.socialAppDao().getAll().isEmpty()) {
            List<SocialApp> apps = new ArrayList<>();
            for (String[] site : SITES) {
                apps.add(new SocialApp(site[0], site[1], null));
            }
            SocialAppInitialiser.populateSync(db, apps);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
