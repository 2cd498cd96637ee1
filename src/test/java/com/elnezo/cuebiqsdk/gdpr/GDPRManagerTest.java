package com.elnezo.cuebiqsdk.gdpr;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elnezo.cuebiqsdk.api.APIHelper;
import com.elnezo.cuebiqsdk.api.ElnezoRequest;
import com.elnezo.cuebiqsdk.api.GDPRConsentCallback;
import com.elnezo.cuebiqsdk.api.RestClientCallback;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.GDPRConsent;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;
import com.elnezo.cuebiqsdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** GDPR status, consent codes and the collection gate (J4-J6). */
@RunWith(RobolectricTestRunner.class)
public class GDPRManagerTest {

    private final List<String> sent = new ArrayList<>();
    private final boolean[] lastRemote = new boolean[1];
    private final UpdateRemoteConsentListener remote = (status, success) -> lastRemote[0] = success;

    @Test
    public void gateAndConsentCodesFollowCountryAndChoice() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(BaseSharedPref.PREFERENCES_NAME, Context.MODE_PRIVATE);
        GDPRSharedPref gdprSharedPref = new GDPRSharedPref(app);
        APIHelper server = new APIHelper() {
            @Override public void executeCall(ElnezoRequest request, RestClientCallback callback) { }

            @Override public void sendGDPRConsent(String appKey, GDPRConsent consent, GDPRConsentCallback callback) {
                sent.add(Utils.GSON.toJson(consent));
                callback.onResult(true);
            }
        };
        GDPRManager manager = new GDPRManager(new GDPRStatusProvider(prefs), null, server, null, null, gdprSharedPref);
        assertTrue(manager.shouldRetrieveCountryStatus());
        assertFalse(manager.canCollect());
        prefs.edit().putInt("q_is_gdpr_country", 0).commit();
        assertTrue(manager.canCollect());
        prefs.edit().putInt("q_is_gdpr_country", 1).commit();
        assertFalse(manager.shouldRetrieveCountryStatus());
        assertFalse(manager.canCollect());
        assertFalse(manager.shouldUpdateRemoteConsent());
        // consent given before any GAID is known: nothing can be sent yet, the remote update reports failure
        assertTrue(manager.userGaveGDPRConsent());
        assertTrue(manager.canCollect());
        assertTrue(sent.isEmpty());
        assertTrue(manager.shouldUpdateRemoteConsent());
        lastRemote[0] = true;
        manager.updateRemoteConsent(remote);
        assertFalse(lastRemote[0]);
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        manager.updateRemoteConsent(remote);
        assertTrue(lastRemote[0]);
        assertEquals("{\"googleAdvertiserID\":\"gaid-1\",\"consent\":299}", sent.get(0));
        assertFalse(manager.shouldUpdateRemoteConsent());
        assertFalse(manager.userGaveGDPRConsent());
        // refusal, then a changed GAID re-sends the refusal
        manager.userDenyGDPRConsent();
        assertFalse(manager.canCollect());
        assertTrue(sent.get(1).contains("\"consent\":501"));
        manager.handleGoogleAIDInfo(new GoogleAIDInfo("gaid-1", false));
        assertEquals(2, sent.size());
        manager.handleGoogleAIDInfo(new GoogleAIDInfo("gaid-2", true));
        assertEquals("{\"googleAdvertiserID\":\"gaid-2\",\"consent\":599}", sent.get(2));
        assertTrue(gdprSharedPref.isGAIDDisabled());
    }
}
