package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import messenger.free.video.call.chat.NEW.MainActivity;
import messenger.free.video.call.chat.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    /** Signed out, SplashScreen hands on to MainActivity, which shows the Others tab with the Browse grid. */
    @Test
    public void signedOutStartShowsOthersTabWithBrowseGrid() throws Exception {
        Activity main = AppLauncher.start();

        assertTrue(main instanceof MainActivity);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        assertTrue(text(grid, "Facebook") != null);
    }

    /** Signed in, MainActivity opens on Discover with the own profile card and loads the app settings. */
    @Test
    public void signedInStartShowsDiscoverAndLoadsAppSettings() throws Exception {
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setIsLoggedIn(true);
        session.setname("Ann");
        session.setgems(40);
        Activity main = AppLauncher.start();

        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(text(main.getWindow().getDecorView(), "Ann") != null);
        assertTrue(text(main.getWindow().getDecorView(), "40") != null);
        await(() -> !session.getCoinsForSignup().isEmpty());
        assertEquals("100", session.getCoinsForSignup());
    }
}
