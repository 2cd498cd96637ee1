package com.calldorado.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calldorado.CdoTestSupport;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.actionreceiver.chain.IntentHandler;
import com.calldorado.android.actionreceiver.chain.SearchIntentHandler;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.permissions.services.InitService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The caller-ID SDK's server jobs: broadcasts to its manifest receiver, its services, against the local StubServer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallerIdServerTest.JobCapture.class)
public class CallerIdServerTest {
    private static final String NUMBER = "+4531234567", CDO = "com.calldorado.android.intent.";

    /** Keeps the work enqueued for CalldoradoCommunicationService (Robolectric's JobScheduler only keeps the job). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobCapture extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            if (job.getService().getClassName().equals(CalldoradoCommunicationService.class.getName())) work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    private final Locale locale = Locale.getDefault();
    private StubServer server;
    private Application app;
    private ClientConfig cfg;

    @Before
    public void setUp() throws Exception {
        CdoTestSupport.reset();
        JobCapture.work.clear();
        IntentHandler.enabled = false;
        server = StubServer.start(0);
        CalldoradoCommunicationService.baseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        cfg = CalldoradoApplication.getInstance(app).getClientConfig();
        // the user has accepted the SDK's EULA and privacy policy
        app.getSharedPreferences("calldorado.config", 0).edit().putBoolean("eulaAccepted", true)
                .putBoolean("privacyPolicyAccepted", true).commit();
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        CalldoradoCommunicationService.baseUrl = null;
        server.stop();
    }

    /** Runs the main looper and the server work the SDK queues until both are quiet (as the job system would). */
    private void drain() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!JobCapture.work.isEmpty()) {
            Robolectric.buildService(CalldoradoCommunicationService.class).create().get().onHandleWork(JobCapture.work.remove(0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            drain();
        }
        assertTrue(done.getAsBoolean());
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        drain();
    }

    private void phone(String state) {
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, NUMBER));
    }

    private JsonObject lastRequest() {
        List<JsonObject> all = server.sdkRequests();
        return all.get(all.size() - 1);
    }

    private void handshake() {
        Robolectric.buildService(InitService.class).create();
        drain();
    }

    private void contact(String number) {
        send(new Intent(CDO + "CONTACT_MANUAL").putExtra("contact-manual-data",
                "{\"name\":\"Ann Berg\",\"phones\":[{\"number\":\"" + number + "\",\"type\":\"mobile\"}]}"));
    }

    private void search() {
        SearchIntentHandler.sendSearchRequest(app, NUMBER, false);
        drain();
    }

    @Test
    public void initServiceSendsInitAndTheServersConfigCompletesTheHandshake() {
        handshake();

        assertEquals("InitService", lastRequest().get("receiver").getAsString());
        assertEquals("init", lastRequest().get("label").getAsString());
        assertEquals(cfg.getClid(), lastRequest().get("clid").getAsString());
        assertTrue(cfg.isHandshakeDone());
        assertEquals(1, cfg.getConfigId());
        assertTrue("an unpaid install loads ads", cfg.shouldLoadAds());
    }

    @Test
    public void incomingCallSearchesShowsTheResultOnTheWicAndStartsTheAftercall() throws Exception {
        handshake();
        contact(NUMBER);
        phone(TelephonyManager.EXTRA_STATE_RINGING);

        assertEquals("SearchReceiver", lastRequest().get("receiver").getAsString());
        assertEquals(NUMBER, lastRequest().get("phone").getAsString());
        await(() -> "Ann Berg".equals(CalldoradoApplication.getInstance(app).getWicController().isWicCreated()
                ? com.calldorado.android.ui.wic.WICLayoutA.getInstance().getCallerName() : null));
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phone(TelephonyManager.EXTRA_STATE_IDLE);

        assertFalse(CalldoradoApplication.getInstance(app).getWicController().isWicCreated());
        Intent aftercall = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerIdActivity.class.getName(), aftercall.getComponent().getClassName());
        assertEquals("Ann Berg", cfg.getSearch().getName());
    }

    /** The texts a view shows, in layout order. */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The aftercall's texts (name, number, call-back button) as it shows after the call. */
    private List<String> aftercall() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerIdActivity.class.getName(), started.getComponent().getClassName());
        return texts(Robolectric.buildActivity(CallerIdActivity.class, started).setup().get().getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void missedCallBeforeTheHandshakeShowsItsNumberOnTheAftercall() throws Exception {
        server.stop();
        handshake();
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        phone(TelephonyManager.EXTRA_STATE_IDLE);

        assertEquals(Arrays.asList("", NUMBER, "\u260E"), aftercall());
        server = StubServer.start(0);
    }

    @Test
    public void spamReportedNumberShowsAsSpamOnTheWicAndTheAftercallInTheDevicesLanguage() throws Exception {
        Locale.setDefault(new Locale("fi", "FI"));
        handshake();
        send(new Intent(CDO + "SPAM_REQUEST").putExtra("screen_type", 3).putExtra("spam-number", NUMBER).putExtra("spam-status", "spam"));
        phone(TelephonyManager.EXTRA_STATE_RINGING);

        await(() -> texts(com.calldorado.android.ui.wic.WICLayoutA.getInstance(), new ArrayList<>()).contains("Roskasoittaja"));
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Arrays.asList("Roskasoittaja", NUMBER, "\u260E"), aftercall());
    }

    @Test
    public void spamReportIsStoredSentAndALaterSearchReportsSpam() {
        search();
        assertFalse(cfg.getSearch().isSpam());

        send(new Intent(CDO + "SPAM_REQUEST").putExtra("screen_type", 3).putExtra("spam-number", NUMBER).putExtra("spam-status", "spam"));

        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("cdo_events.db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT type, status FROM events WHERE phone = ?", new String[]{NUMBER})) {
            assertTrue(c.moveToFirst());
            assertEquals("MISSED", c.getString(0));
            assertEquals("spam", c.getString(1));
        }
        assertEquals("SpamReceiver", lastRequest().get("receiver").getAsString());
        search();
        assertTrue(cfg.getSearch().isSpam());
    }

    @Test
    public void manualContactIsSentAndNamesTheNumberInALaterSearch() {
        contact(NUMBER);
        assertEquals("ContactManualReceiver", lastRequest().get("receiver").getAsString());

        search();

        assertEquals("Ann Berg", cfg.getSearch().getName());
        assertEquals(0, cfg.getSearch().getRet());
    }

    @Test
    public void ratingRequestReachesTheServerAndAFailedOneMarksNoNetwork() throws Exception {
        send(new Intent(CDO + "SEND_RATING_REQ"));

        assertEquals("SendRatingReqReceiver", lastRequest().get("receiver").getAsString());
        assertEquals("review", lastRequest().get("label").getAsString());
        assertFalse(cfg.hadNoNetwork());

        server.stop();
        send(new Intent(CDO + "SEND_RATING_REQ"));
        assertTrue(cfg.hadNoNetwork());
        server = StubServer.start(0);
    }

    @Test
    public void unknownNumberIsScrapedWithItsCountryAndTheResultKept() throws Exception {
        handshake();
        contact("31234567"); // stored in national form: the direct search misses it
        phone(TelephonyManager.EXTRA_STATE_RINGING);

        Intent scrape = shadowOf(app).getNextStartedService();
        assertEquals(DataUtilityService.class.getName(), scrape.getComponent().getClassName());
        assertEquals("45", scrape.getStringExtra("prefix"));
        Robolectric.buildService(DataUtilityService.class, scrape).create().startCommand(0, 1);

        await(() -> cfg.getSearch() != null && "Ann Berg".equals(cfg.getSearch().getName()));
        assertEquals("DataUtilityService", lastRequest().get("receiver").getAsString());
    }

    @Test
    public void targetingStoresTheUserAndThePhoneNumbers() {
        send(new Intent(CDO + "TARGETING").putExtra("targeting_type", 0).putExtra("targeting_info", "{\"age\":\"30\",\"gender\":\"f\"}"));
        send(new Intent(CDO + "TARGETING").putExtra("targeting_type", 1).putExtra("targeting_phone_numbers", "[\"" + NUMBER + "\"]"));

        android.content.SharedPreferences t = app.getSharedPreferences("calldorado.targeting", 0);
        assertTrue(t.getString("userTargeting", "").contains("\"30\""));
        assertEquals("[\"" + NUMBER + "\"]", t.getString("local_sms_list", ""));
    }
}
