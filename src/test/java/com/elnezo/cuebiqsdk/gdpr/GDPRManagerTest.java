package com.elnezo.cuebiqsdk.gdpr;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.elnezo.cuebiqsdk.api.APIHelperImpl;
import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.coverage.CoverageFlow;
import com.elnezo.cuebiqsdk.coverage.CoverageRepository;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;
import com.elnezo.cuebiqsdk.network.OkHttpClientProvider;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The GDPR flow (J2, J3), status, consent codes and the collection gate (J4-J6), against StubServer. */
@RunWith(RobolectricTestRunner.class)
public class GDPRManagerTest {

    private final BlockingQueue<Boolean> remote = new LinkedBlockingQueue<>();
    private StubServer server;
    private SharedPreferences prefs;
    private GDPRSharedPref gdprSharedPref;
    private GDPRManager manager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(BaseSharedPref.PREFERENCES_NAME, Context.MODE_PRIVATE);
        gdprSharedPref = new GDPRSharedPref(app);
        server = StubServer.start(0);
        ApiConfiguration.baseUrl = server.baseUrl();
        APIHelperImpl api = new APIHelperImpl(OkHttpClientProvider.get().getHTTPClient());
        manager = new GDPRManager(new GDPRStatusProvider(prefs), null, api, null,
                new CoverageFlow(new CoverageRepository(api, prefs)), gdprSharedPref);
    }

    @After
    public void tearDown() throws Exception {
        ApiConfiguration.baseUrl = null;
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The consents the stand-in holds, once it holds n: "gaid:code", oldest first. */
    private List<String> consents(int n) throws InterruptedException {
        await(() -> server.elnezoConsents().size() >= n);
        List<String> out = new ArrayList<>();
        for (JsonObject c : server.elnezoConsents()) out.add(c.get("googleAdvertiserID").getAsString() + ":" + c.get("consent"));
        return out;
    }

    @Test
    public void complianceFlowAsksCoverageShowsTheServersTextAndSendsTheChoice() throws Exception {
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        List<String> results = new ArrayList<>();
        manager.showGDPRComplianceFlowIfNeededWithContext(Robolectric.buildActivity(Activity.class).setup().get(), false,
                (shown, dismissed, consent, error) -> results.add(shown + "," + dismissed + "," + consent + "," + error));
        // the caller is local, so in the stand-in's country (IT): GDPR applies, the independent-consent dialog shows
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.startsWith("By tapping ALLOW you consent"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("gaid-1:201"), consents(1));
        assertEquals(List.of("true,true,true,false"), results);
        assertEquals(GDPRStatusProvider.CountryGDPRStatus.APPLICABLE, manager.statusProvider.GDPRCountryStatus());
        assertTrue(manager.canCollect());
    }

    @Test
    public void gateAndConsentCodesFollowCountryAndChoice() throws Exception {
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
        assertTrue(manager.shouldUpdateRemoteConsent());
        manager.updateRemoteConsent((status, success) -> remote.add(success));
        assertFalse(remote.poll(5, TimeUnit.SECONDS));
        gdprSharedPref.saveGoogleAdvID("gaid-1");
        manager.updateRemoteConsent((status, success) -> remote.add(success));
        assertTrue(remote.poll(5, TimeUnit.SECONDS));
        assertFalse(manager.shouldUpdateRemoteConsent());
        assertFalse(manager.userGaveGDPRConsent());
        // refusal, then a changed GAID (not the same one again) re-sends the refusal
        manager.userDenyGDPRConsent();
        assertFalse(manager.canCollect());
        assertEquals(List.of("gaid-1:299", "gaid-1:501"), consents(2));
        manager.handleGoogleAIDInfo(new GoogleAIDInfo("gaid-1", false));
        manager.handleGoogleAIDInfo(new GoogleAIDInfo("gaid-2", true));
        assertEquals(List.of("gaid-1:299", "gaid-1:501", "gaid-2:599"), consents(3));
        assertTrue(gdprSharedPref.isGAIDDisabled());
    }
}
