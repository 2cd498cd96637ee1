package com.elnezo.cuebiqsdk.bea;

import static org.junit.Assert.*;

import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Event;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a new point joins the payload (J10). */
@RunWith(RobolectricTestRunner.class)
public class LocationDataProcessorTest {

    private static Information at(double lat, float accuracy, long t) {
        return new Information(new Geo(lat, 9.19, accuracy), null, t);
    }

    @Test
    public void nearPointsMergeFarPointsAppendAndTheBufferIsCapped() {
        LocationDataProcessor processor = new LocationDataProcessor(
                Utils.GSON.fromJson("{\"maxb\":3,\"tr\":100,\"ciaa\":1,\"ipad\":60}", Settings.class));
        TrackRequest payload = processor.createNewPayload(at(45.46, 30f, 1000));

        payload = processor.processNewPoint(payload, at(45.46, 10f, 1030));      // same place, better accuracy
        assertEquals(1, payload.getInformation().size());
        assertEquals(Long.valueOf(1030), payload.getInformation().getLast().getLastSeen());
        assertEquals(10f, payload.getInformation().getLast().getGeo().getHaccuracy(), 0f);
        assertFalse(processor.needIPAddress(payload.getInformation()));
        payload = processor.processNewPoint(payload, at(45.4605, 5f, 1060));     // ~55 m away: still the same stop
        assertEquals(1, payload.getInformation().size());
        assertEquals(10f, payload.getInformation().getLast().getGeo().getHaccuracy(), 0f);
        assertTrue(processor.needIPAddress(payload.getInformation()));
        payload.getInformation().getLast().setIpAddressV4("203.0.113.7");
        assertFalse(processor.needIPAddress(payload.getInformation()));

        payload = processor.processNewPoint(payload, at(45.47, 5f, 1100));       // ~1 km away
        payload = processor.processNewPoint(payload, new Information(new Geo(45.47, 9.19, 5f), new Event(), 1110L));
        assertEquals(3, payload.getInformation().size());
        payload = processor.processNewPoint(payload, at(45.48, 5f, 1200));
        assertEquals(3, payload.getInformation().size());
        assertEquals(Long.valueOf(1100), payload.getInformation().getFirst().getTimestamp());
    }
}
