package com.elnezo.cuebiqsdk.bea;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.api.ElnezoAPIHelper;
import com.elnezo.cuebiqsdk.api.HttpResponseHandler;
import com.elnezo.cuebiqsdk.coverage.CoverageRepository;
import com.elnezo.cuebiqsdk.customevent.CustomEventManager;
import com.elnezo.cuebiqsdk.encryption.VoidCryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.gdpr.GDPRStatusProvider;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.sdk2.receiver.LocationReceiver;
import com.elnezo.cuebiqsdk.task.GoogleAIDRepository;
import com.elnezo.cuebiqsdk.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Collecting points and events into the payload and flushing it (J8, J11-J13), against a local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndFlushTest {

    private final CountDownLatch trackingDisabled = new CountDownLatch(1);
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private BeaSharedPref beaSharedPref;
    private FlushFlow flushFlow;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        beaSharedPref = new BeaSharedPref(app);
        GDPRSharedPref gdprSharedPref = new GDPRSharedPref(app);
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        server.start();
        ApiConfiguration.baseUrl = server.url("/").toString();
        ElnezoAPIHelper apiHelper = new ElnezoAPIHelper(new OkHttpClient(), new HttpResponseHandler());
        prefs = app.getSharedPreferences(BaseSharedPref.PREFERENCES_NAME, Context.MODE_PRIVATE);
        flushFlow = new FlushFlow(new BeaFlusher(), new VoidCryptoHelper(null), new PayloadParamManager(gdprSharedPref),
                new BeaRepository(apiHelper, beaSharedPref), new GoogleAIDRepository(null, app, gdprSharedPref),
                new CoverageRepository(apiHelper, prefs), trackingDisabled::countDown);
    }

    @After public void tearDown() throws Exception { server.shutdown(); }

    @Test
    public void permissionEventIsCollectedAndForcedToTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cs\":{\"d\":60,\"country\":\"IT\",\"gdpr\":true,\"open\":false}}"));
        OSPermissionCollectionLogic logic = new OSPermissionCollectionLogic(new CollectFlow(beaSharedPref), flushFlow,
                beaSharedPref, new LocationDataProcessor(new Settings()));
        logic.collectPermissionChoice("DENIED", logic.buildOSPermissionCustomEvent("DENIED"), null);
        logic.flushPermissionChoice(new Settings());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/bea/track", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"name\":\"LOCATION_PERMISSION_STATUS\",\"eInfo2\":\"ANDROID\"")
                && body.contains("\"eInfo4\":\"DENIED\"") && body.contains("\"googleAdvertiserID\":\"gaid-1\""));
        // the answer's coverage: a closed GDPR country pauses tracking and is remembered for the GDPR flow
        assertTrue(trackingDisabled.await(5, TimeUnit.SECONDS));
        assertEquals(GDPRStatusProvider.CountryGDPRStatus.APPLICABLE, new GDPRStatusProvider(prefs).GDPRCountryStatus());
        assertNull(beaSharedPref.retrieveRequest());
    }

    @Test
    public void customEventAndReceivedLocationJoinThePayload() {
        Settings settings = Utils.GSON.fromJson("{\"minb\":5}", Settings.class);
        CustomEventManager manager = new CustomEventManager(settings, null,
                new BeaFlow(new CollectFlow(beaSharedPref), flushFlow));
        Location location = new Location("gps");
        location.setLatitude(45.46);
        location.setLongitude(9.19);
        manager.collectCustomEvents("purchase", "a", null, null, null, location);
        Intent update = new Intent().putExtra(LocationManager.KEY_LOCATION_CHANGED, location);
        new LocationReceiver().onReceive(app, update);
        String payload = Utils.GSON.toJson(beaSharedPref.retrieveRequest());
        assertEquals(2, beaSharedPref.retrieveRequest().getInformation().size());
        assertTrue(payload, payload.contains("\"name\":\"purchase\",\"eInfo1\":\"a\""));
        assertEquals(0, server.getRequestCount());
    }
}
