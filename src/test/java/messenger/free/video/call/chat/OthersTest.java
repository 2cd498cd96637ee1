package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import messenger.free.video.call.chat.old.activities.BrowserActivity;
import messenger.free.video.call.chat.old.activities.WebViewActivity;
import messenger.free.video.call.chat.utils.PushNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Games and Others tabs (Browse grid, News) and the browser push notification: all open pages in the app's WebView. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest extends AppTestSupport {
    private static String shownUrl(Intent intent) {
        Class<? extends WebViewActivity> cls = WebViewActivity.class.getName().equals(intent.getComponent().getClassName())
                ? WebViewActivity.class : BrowserActivity.class;
        Activity page = Robolectric.buildActivity(cls, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Browse: a site's tile opens it in WebViewActivity. News: the US headlines from the server; a headline opens its page. */
    @Test
    public void othersTabBrowsesSitesAndReadsNews() throws Exception {
        Activity main = AppLauncher.start();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        grid.findContainingItemView(text(grid, "Facebook")).performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertTrue(shownUrl(site).contains("facebook"));

        ViewPager pages = (ViewPager) grid.getRootView().findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        await(() -> text(pages, "City opens new park") != null);
        android.view.View row = (android.view.View) text(pages, "City opens new park").getParent();
        assertEquals(2, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
        row.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(server.baseUrl() + "files/news-us-0.html", shownUrl(article));
    }

    /** Games: the tab's WebView loads the Gamezop page. */
    @Test
    public void gamesTabLoadsGamezopInWebView() throws Exception {
        Activity main = AppLauncher.start();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        await(() -> main.findViewById(R.id.web_view) != null);
        WebView games = main.findViewById(R.id.web_view);
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", shadowOf(games).getLastLoadedUrl());
    }

    /** A push with a URL shows a notification that opens the page in BrowserActivity. */
    @Test
    public void pushNotificationOpensItsPageInBrowser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "files/news-us-0.html";
        PushNotification.sendPushNotification(app, "Today", "Top story", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), url);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Today", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url, shownUrl(open));
    }
}
