package com.elnezo.cuebiqsdk.bea;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elnezo.cuebiqsdk.api.APIHelperImpl;
import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.coverage.CoverageRepository;
import com.elnezo.cuebiqsdk.customevent.CustomEventManager;
import com.elnezo.cuebiqsdk.encryption.VoidCryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.gdpr.GDPRStatusProvider;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;
import com.elnezo.cuebiqsdk.network.OkHttpClientProvider;
import com.elnezo.cuebiqsdk.sdk2.SDKSingleton;
import com.elnezo.cuebiqsdk.sdk2.receiver.LocationReceiver;
import com.elnezo.cuebiqsdk.task.GoogleAIDRepository;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Collecting points and events into the payload and flushing it to the track API (J8, J11-J14), against StubServer. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndFlushTest {

    private final CountDownLatch trackingDisabled = new CountDownLatch(1);
    private StubServer server;
    private Application app;
    private APIHelperImpl apiHelper;
    private BeaSharedPref beaSharedPref;
    private FlushFlow flushFlow;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Field instance = SDKSingleton.class.getDeclaredField("instance");   // the SDK's singleton, made afresh for this application
        instance.setAccessible(true);
        instance.set(null, null);
        server = StubServer.start(0);
        ApiConfiguration.baseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        beaSharedPref = new BeaSharedPref(app);
        GDPRSharedPref gdprSharedPref = new GDPRSharedPref(app);
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        apiHelper = new APIHelperImpl(OkHttpClientProvider.get().getHTTPClient());
        prefs = app.getSharedPreferences(BaseSharedPref.PREFERENCES_NAME, Context.MODE_PRIVATE);
        flushFlow = new FlushFlow(new BeaFlusher(), new VoidCryptoHelper(null), new PayloadParamManager(gdprSharedPref),
                new BeaRepository(apiHelper, beaSharedPref), new GoogleAIDRepository(null, app, gdprSharedPref),
                new CoverageRepository(apiHelper, prefs), trackingDisabled::countDown);
    }

    @After
    public void tearDown() throws Exception {
        ApiConfiguration.baseUrl = null;
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    private static Location at(double lat) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(9.19);
        return location;
    }

    @Test
    public void receivedLocationsAndACustomEventFlushOnceEnoughAreCollected() throws Exception {
        for (int i = 0; i < 10; i++) {
            if (i == 2) new CustomEventManager(new Settings(), null, new BeaFlow(new CollectFlow(beaSharedPref), flushFlow))
                    .collectCustomEvents("purchase", "a", null, null, null, at(45.46 + i * 0.01));
            else app.sendBroadcast(new Intent(app, LocationReceiver.class).putExtra(LocationManager.KEY_LOCATION_CHANGED, at(45.46 + i * 0.01)));
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 1) assertEquals(2, beaSharedPref.retrieveRequest().getInformation().size());
        }
        // the tenth point (Settings' minb) flushes the payload: points about 1 km apart in Milan, the event third
        // the answer's coverage (Milan: IT, a GDPR country) is kept for the GDPR flow, the sent payload is gone
        await(() -> new GDPRStatusProvider(prefs).GDPRCountryStatus() == GDPRStatusProvider.CountryGDPRStatus.APPLICABLE);
        assertNull(beaSharedPref.retrieveRequest());
        assertEquals(1, server.elnezoTracks().size());
        JsonObject upload = server.elnezoTracks().get(0);
        assertEquals(10, upload.getAsJsonArray("information").size());
        assertEquals("gaid-1", upload.getAsJsonObject("auth").get("googleAdvertiserID").getAsString());
        assertEquals("purchase", upload.getAsJsonArray("information").get(2).getAsJsonObject().getAsJsonObject("event").get("name").getAsString());
    }

    @Test
    public void permissionEventIsForcedToTheServerAndAClosedCountryPausesTracking() throws Exception {
        LocationDataProcessor processor = new LocationDataProcessor(new Settings());
        new CollectFlow(beaSharedPref).collect(new Geo(39.9, 116.4, 10f), null, processor, null);      // Beijing
        OSPermissionCollectionLogic logic = new OSPermissionCollectionLogic(new CollectFlow(beaSharedPref), flushFlow, beaSharedPref, processor);
        logic.collectPermissionChoice("DENIED", logic.buildOSPermissionCustomEvent("DENIED"), null);
        logic.flushPermissionChoice(new Settings());
        assertTrue(trackingDisabled.await(5, TimeUnit.SECONDS));
        String body = server.elnezoTracks().get(0).toString();
        assertTrue(body, body.contains("\"name\":\"LOCATION_PERMISSION_STATUS\",\"eInfo2\":\"ANDROID\"") && body.contains("\"eInfo4\":\"DENIED\""));
        assertEquals(GDPRStatusProvider.CountryGDPRStatus.NOT_APPLICABLE, new GDPRStatusProvider(prefs).GDPRCountryStatus());
        assertNull(beaSharedPref.retrieveRequest());
    }

    @Test
    public void echoPutsTheCallersAddressOnTheLastPoint() throws Exception {
        new CollectFlow(beaSharedPref).collect(new Geo(45.46, 9.19, 10f), null, new LocationDataProcessor(new Settings()), null);
        EchoRepository echo = new EchoRepository(apiHelper, beaSharedPref);
        CountDownLatch done = new CountDownLatch(1);
        echo.executeCall(echo.createEchoRequest("127.0.0.1"), (ip, error) -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("127.0.0.1", beaSharedPref.retrieveRequest().getInformation().getLast().getIpAddressV4());
    }
}
