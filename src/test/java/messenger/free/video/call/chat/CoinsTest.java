package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import messenger.free.video.call.chat.NEW.AdActivity;
import messenger.free.video.call.chat.NEW.GemsActivity;
import messenger.free.video.call.chat.NEW.GemsHistoryActivity;
import messenger.free.video.call.chat.NEW.HelpCenterActivity;
import messenger.free.video.call.chat.NEW.ReferAndEarnActivity;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Coins: app settings, the coin store by local country, buying (Play billing refuses here), rewarded ad, invite/help, ledger. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest extends AppTestSupport {
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = new Session(RuntimeEnvironment.getApplication());
        accounts();
        signIn(ann);
    }

    private static RecyclerView openStore() throws Exception {
        Activity gems = Robolectric.buildActivity(GemsActivity.class).setup().get();
        RecyclerView offers = gems.findViewById(R.id.recycler_gems);
        await(() -> offers.getAdapter().getItemCount() > 0);
        offers.measure(0, 0);
        offers.layout(0, 0, 1080, 1920);
        return offers;
    }

    /** The device's geocoder, which Robolectric leaves empty: Delhi's coordinates are in India. */
    @Implements(Geocoder.class)
    public static class DelhiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.US);
            address.setCountryName(Math.round(lat) == 29 && Math.round(lon) == 77 ? "India" : null);
            address.setLocality("New Delhi");
            return Collections.singletonList(address);
        }
    }

    /** Signed in, MainActivity loads the app settings and, once location is granted, the local country from the Geocoder; the store then shows that country's offers. */
    @Test
    @Config(shadows = DelhiGeocoder.class)
    public void homeStoresSettingsAndCountryThenStoreShowsItsOffersAndInvite() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.21);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Activity main = AppLauncher.start();
        main.onRequestPermissionsResult(1010, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("India", session.get_localCountry());
        await(() -> !session.get_InviteText1().isEmpty());
        assertEquals("Invite friends", session.get_InviteText1());
        assertEquals(server.baseUrl() + "files/love.json", session.get_LoveSendAnimation());

        RecyclerView offers = openStore();
        Activity gems = (Activity) offers.getContext();
        assertEquals(2, offers.getAdapter().getItemCount());
        assertTrue(text(offers, "₹ 79") != null);
        assertEquals("100", ((TextView) gems.findViewById(R.id.coins_total)).getText().toString());

        gems.findViewById(R.id.free_coins).performClick();
        Intent invite = shadowOf(gems).getNextStartedActivity();
        assertEquals(ReferAndEarnActivity.class.getName(), invite.getComponent().getClassName());
        Activity refer = Robolectric.buildActivity(ReferAndEarnActivity.class, invite).setup().get();
        assertEquals("Invite friends", ((TextView) refer.findViewById(R.id.invite_text1)).getText().toString());
        gems.findViewById(R.id.help).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(gems).getNextStartedActivity().getComponent().getClassName());
    }

    /** A paid offer goes to Google Play billing, which is not bound under Robolectric: BillingProcessor.purchase refuses, no buy flow starts, nothing is credited. */
    @Test
    public void buyingCoinsWithoutPlayBillingCreditsNothing() throws Exception {
        session.set_localCountry("India");
        RecyclerView offers = openStore();
        offers.findContainingItemView(text(offers, "₹ 79")).performClick();
        await(() -> gems(ann) == 100);
        assertNull(shadowOf((Activity) offers.getContext()).getNextStartedActivityForResult());
        assertEquals(100, gems(ann));
        JSONArray ledger = api("GET", "api/gems-history", ann[1], null).getJSONArray("gemsHistory");
        assertEquals(1, ledger.length());
    }

    /** The ad offer opens AdActivity; the ad stand-in has no fill, so it comes back cancelled and no coins are added. */
    @Test
    public void rewardedAdWithNoFillIsCancelledWithoutCoins() throws Exception {
        session.set_localCountry("India");
        RecyclerView offers = openStore();
        Activity gems = (Activity) offers.getContext();
        offers.findContainingItemView(text(offers, "Watch")).performClick();
        Intent adIntent = shadowOf(gems).getNextStartedActivityForResult().intent;
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).getResultCode());
        shadowOf(gems).receiveResult(adIntent, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        assertEquals("Ad closed.", ShadowToast.getTextOfLatestToast());
        await(() -> gems(ann) == 100);
        assertEquals(100, gems(ann));
    }

    /** The ledger lists the server's rows (sign-up bonus, a debit) and the balance comes from the profile. */
    @Test
    public void historyShowsLedgerAndBalance() throws Exception {
        api("POST", "api/gems-history", ann[1], new JSONObject().put("gems", 10).put("debit", true).put("category", "Payment")
                .put("description", "Message to a stranger"));
        Activity history = Robolectric.buildActivity(GemsHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_gems_history);
        await(() -> rows.getAdapter().getItemCount() == 2);
        await(() -> "90".contentEquals(((TextView) history.findViewById(R.id.coins_total)).getText()));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(text(rows, "Message to a stranger") != null);
        assertTrue(text(rows, "Sign-up bonus") != null);
        assertNull(text(rows, ".*Purchased from Google Play.*"));
    }
}
