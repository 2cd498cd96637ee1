package com.calldorado.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.calldorado.CdoTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import com.calldorado.android.CalldoradoApplication;
import com.google.gson.JsonObject;
import java.util.List;
import stubserver.StubServer;

/** Stat events: stored by StatsCommunicationService, uploaded in a batch to the stats URL (a setting; the local StubServer), and the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        CdoTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo(); // Robolectric reports no free memory, so no batch
        memory.availMem = 256L << 20;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        CdoTestSupport.config(app).edit().putString("statsServerUrl", server.baseUrl() + "stats").commit();
    }

    @After
    public void tearDown() throws Exception { server.stop(); }

    private boolean statsJobPending() {
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) if (job.getService().getClassName().equals(StatsCommunicationService.class.getName())) return true;
        return false;
    }

    /** Enqueues the event with the service's helper, then runs that work item the way JobIntentService does
     *  (Robolectric's JobScheduler keeps the job, not its work). */
    private void insertAndRun(String event) {
        Intent work = new Intent(app, StatsCommunicationService.class).putExtra(StatsReceiver.PARAM_EXTRA_EVENT_STRING, event)
                .putExtra(StatsReceiver.PARAM_EXTRA_EVENT_TIMESTAMP, 1234L);
        StatsCommunicationService.insertStatEvent(app, work);
        Robolectric.buildService(StatsCommunicationService.class).create().get().onHandleWork(work);
    }

    private int storedRows() { return EventDatabase.getInstance(app).getEventBatch(Long.MAX_VALUE, 0).size(); }

    @Test
    public void criticalEventIsStoredAndUploadedAsOneBatch() {
        StatsReceiver.broadcastStats(app, "first_aftercall", null);
        assertTrue(statsJobPending());
        insertAndRun("first_aftercall");
        List<JsonObject> sent = server.statEvents();
        assertEquals(1, sent.size());
        assertEquals("first_aftercall", sent.get(0).get("event").getAsString());
        assertEquals(1234, sent.get(0).get("timestamp").getAsLong());
        assertEquals(CalldoradoApplication.getInstance(app).getClientConfig().getClid(), sent.get(0).get("clid").getAsString());
        assertEquals("sent rows leave the database", 0, storedRows());
        assertEquals(StatsReceiver.ACTION_DAILY_ALARM, shadowOf(shadowOf(app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void failedUploadKeepsTheRowsForTheNextRound() throws Exception {
        server.stop();
        insertAndRun("sdk_first_handshake");
        assertEquals(1, storedRows());
        server = StubServer.start(0);
    }

    @Test
    public void dailyAlarmDispatchesTheStoredEvents() {
        insertAndRun("noshow"); // not critical: stored, not sent
        assertEquals(1, storedRows());
        StatsHelper.setDispatchAlarm(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(statsJobPending());
        assertEquals("Alarm", PreferenceManager.getDefaultSharedPreferences(app).getString("last_work_manager_activator", null));
        assertEquals("StatsReceiver", PreferenceManager.getDefaultSharedPreferences(app).getString("last_dispatch_from", null));
        Robolectric.buildService(StatsCommunicationService.class).create().get() // the work StatsHelper.dispatchEvents enqueued
                .onHandleWork(new Intent(app, StatsCommunicationService.class).setAction("com.calldorado.stats.action.dispatch_stat_event"));
        assertEquals("noshow", server.statEvents().get(0).get("event").getAsString());
        assertEquals(0, storedRows());
    }
}
