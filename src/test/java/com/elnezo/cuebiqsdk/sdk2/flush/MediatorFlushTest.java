package com.elnezo.cuebiqsdk.sdk2.flush;

import static org.junit.Assert.*;

import android.app.Application;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.encryption.VoidCryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.sdk2.ElnezoPreference;
import com.elnezo.cuebiqsdk.utils.InformationList;
import com.elnezo.cuebiqsdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** When the sdk2 buffer is flushed (J9). */
@RunWith(RobolectricTestRunner.class)
public class MediatorFlushTest {

    private static InformationList points(long... timestamps) {
        InformationList list = new InformationList();
        for (long t : timestamps) list.add(new Information(null, null, t));
        return list;
    }

    @Test
    public void flushesOnSizeOrAgeAfterTheCountdown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ElnezoPreference preference = new ElnezoPreference(app);
        GDPRSharedPref gdprSharedPref = new GDPRSharedPref(app);
        FlushChecker checker = new FlushChecker(preference, Utils.GSON.fromJson("{\"minb\":3,\"maxst\":1}", Settings.class));
        assertFalse(checker.canFlush(points(0, 3600)));
        assertTrue(checker.canFlush(points(0, 3601)));
        preference.saveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH, 1);
        assertFalse(checker.canFlush(points(0, 1, 2)));
        assertEquals(Integer.valueOf(0), preference.retrieveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        ApiConfiguration.baseUrl = server.url("/").toString();
        MediatorFlush mediator = new MediatorFlush(checker, new TrackRequestBuilder(gdprSharedPref, new VoidCryptoHelper(null)),
                new FlushPipe(new OkHttpClient()), new FlushExecutionResultManager(preference));
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        mediator.notifyListChanged(points(0, 1, 2), null);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        server.shutdown();
        assertEquals("/bea/track", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"googleAdvertiserID\":\"gaid-1\"") && body.contains("\"timestamp\":2"));
    }
}
