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
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Stat events: stored by StatsCommunicationService, uploaded in a batch to the stats URL (a setting), and the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        CdoTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        server.start();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo(); // Robolectric reports no free memory, so no batch
        memory.availMem = 256L << 20;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        CdoTestSupport.config(app).edit().putString("statsServerUrl", server.url("/stats").toString()).commit();
    }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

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
    public void criticalEventIsStoredAndUploadedAsOneBatch() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        StatsReceiver.broadcastStats(app, "first_aftercall", null);
        assertTrue(statsJobPending());
        insertAndRun("first_aftercall");
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.startsWith("clid=") && body.contains("&count=1&events="));
        assertTrue(body, body.contains("\"event\":\"first_aftercall\"") && body.contains("\"timestamp\":1234"));
        assertEquals("sent rows leave the database", 0, storedRows());
        assertEquals(StatsReceiver.ACTION_DAILY_ALARM, shadowOf(shadowOf(app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void failedUploadKeepsTheRowsForTheNextRound() {
        server.enqueue(new MockResponse().setResponseCode(500));
        insertAndRun("sdk_first_handshake");
        assertEquals(1, server.getRequestCount());
        assertEquals(1, storedRows());
    }

    @Test
    public void dailyAlarmDispatchesTheStoredEvents() {
        StatsHelper.setDispatchAlarm(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(statsJobPending());
        assertEquals("Alarm", PreferenceManager.getDefaultSharedPreferences(app).getString("last_work_manager_activator", null));
        assertEquals("StatsReceiver", PreferenceManager.getDefaultSharedPreferences(app).getString("last_dispatch_from", null));
    }
}
