package com.elnezo.cuebiqsdk.sdk2.flush;

import static org.junit.Assert.*;

import android.app.Application;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.encryption.VoidCryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.sdk2.BufferManager;
import com.elnezo.cuebiqsdk.sdk2.ElnezoPreference;
import com.elnezo.cuebiqsdk.utils.InformationList;
import com.elnezo.cuebiqsdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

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
        StubServer server = StubServer.start(0);
        ApiConfiguration.baseUrl = server.baseUrl();
        MediatorFlush mediator = new MediatorFlush(checker, new TrackRequestBuilder(gdprSharedPref, new VoidCryptoHelper(null)),
                new FlushPipe(new OkHttpClient()), new FlushExecutionResultManager(preference));
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        BufferManager buffer = new BufferManager(mediator);
        for (long t = 0; t < 4; t++) buffer.add(new Information(null, null, t));   // the third flushes and empties the buffer
        ApiConfiguration.baseUrl = null;
        server.stop();
        assertEquals(1, server.elnezoTracks().size());
        String body = server.elnezoTracks().get(0).toString();
        assertTrue(body, body.contains("\"googleAdvertiserID\":\"gaid-1\"") && body.contains("\"timestamp\":2"));
    }
}
