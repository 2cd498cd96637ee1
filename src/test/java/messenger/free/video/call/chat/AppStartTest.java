package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import messenger.free.video.call.chat.NEW.MainActivity;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Signed out, SplashScreen hands on to MainActivity, which shows the Others tab with the Browse grid. */
    @Test
    public void signedOutStartShowsOthersTabWithBrowseGrid() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            URI.www = server.baseUrl();
            Activity main = AppLauncher.start();

            assertTrue(main instanceof MainActivity);
            assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
            RecyclerView grid = main.findViewById(R.id.recycler_view);
            assertTrue(grid.getAdapter().getItemCount() > 0);
            assertTrue(shows(grid, "Facebook"));
        } finally {
            server.stop();
        }
    }

    /** Signed in, MainActivity opens on Discover with the own profile card and loads the app settings. */
    @Test
    public void signedInStartShowsDiscoverAndLoadsAppSettings() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            URI.www = server.baseUrl();
            Session session = new Session(RuntimeEnvironment.getApplication());
            session.setIsLoggedIn(true);
            session.setname("Ann");
            session.setgems(40);
            Activity main = AppLauncher.start();

            assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
            assertTrue(shows(main.getWindow().getDecorView(), "Ann"));
            assertTrue(shows(main.getWindow().getDecorView(), "40"));
            for (int i = 0; i < 100 && session.getCoinsForSignup().isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("100", session.getCoinsForSignup());
        } finally {
            server.stop();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
