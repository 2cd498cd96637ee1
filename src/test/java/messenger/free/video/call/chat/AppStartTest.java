package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import messenger.free.video.call.chat.NEW.MainActivity;
import messenger.free.video.call.chat.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    /** Signed out, SplashScreen hands on to MainActivity, which shows the Others tab with the Browse grid; the tab icons show. */
    @Test
    public void signedOutStartShowsOthersTabWithBrowseGrid() throws Exception {
        Activity main = AppLauncher.start();

        assertTrue(main instanceof MainActivity);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        assertTrue(text(grid, "Facebook") != null);
        // Games and Others have the same icon: it shows, in another colour when selected
        TabLayout tabs = main.findViewById(R.id.tabs);
        Drawable games = ((ImageView) tabs.getTabAt(3).getCustomView().findViewById(R.id.nav_icon)).getDrawable();
        Drawable others = ((ImageView) tabs.getTabAt(4).getCustomView().findViewById(R.id.nav_icon)).getDrawable();
        assertTrue(games.getIntrinsicWidth() > 0 && others.getIntrinsicWidth() > 0);
        assertNotEquals(((GradientDrawable) games).getColor().getDefaultColor(), ((GradientDrawable) others).getColor().getDefaultColor());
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
