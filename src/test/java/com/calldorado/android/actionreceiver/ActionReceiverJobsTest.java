package com.calldorado.android.actionreceiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import com.calldorado.CdoTestSupport;
import com.calldorado.analytics.StatsCommunicationService;
import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ad.AdLoadingJobService;
import com.calldorado.data.ClidCache;
import com.calldorado.data.ClidEntry;
import com.calldorado.permissions.services.InitService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;

/** The handler chain's small jobs, each started as the host starts it: a broadcast to the manifest's ActionReceiver. */
@RunWith(RobolectricTestRunner.class)
public class ActionReceiverJobsTest {
    private Application app;
    private ClientConfig config;

    @Before
    public void setUp() throws Exception {
        CdoTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        config = CalldoradoApplication.getInstance(app).getClientConfig();
    }

    private void send(Intent intent) { app.sendBroadcast(intent); shadowOf(Looper.getMainLooper()).idle(); }

    private static Intent cdo(String action) { return new Intent("com.calldorado.android.intent." + action); }

    private String pendingJob(int id) { // JobScheduler.getPendingJob(int) finds none under Robolectric's shadow
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) if (job.getId() == id) return job.getService().getClassName();
        return null;
    }

    @Test
    public void bootCompletedDispatchesStatsLoadsAdsAndSetsTheDailyAlarm() {
        config.setLoadType(4);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AdLoadingJobService.class.getName(), pendingJob(1000));
        assertEquals(StatsCommunicationService.class.getName(), pendingJob(0));
        assertEquals(StatsReceiver.ACTION_DAILY_ALARM, shadowOf(shadowOf(app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void dataClearedBlacklistsOtherPackagesOnly() {
        send(cdo("DATA_CLEARED").putExtra("packageName", app.getPackageName()));
        assertNull(config.getPackageBlacklist());
        send(cdo("DATA_CLEARED").putExtra("packageName", "com.other.app"));
        assertEquals(1, config.getPackageBlacklist().getCount());
        assertEquals(Arrays.asList("com.other.app"), config.getPackageBlacklist().getPackages());
        // the system's broadcast names the package in its data (Robolectric delivers no data-scheme broadcast to the manifest)
        new ActionReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_DATA_CLEARED, Uri.parse("package:com.third.app")));
        assertEquals(Arrays.asList("com.other.app", "com.third.app"), config.getPackageBlacklist().getPackages());
    }

    @Test
    public void myPackageReplacedStartsInitAgain() {
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(InitService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void heartbeatRefreshesTheKnownClid() {
        ClidCache cache = new ClidCache();
        cache.put(new ClidEntry("clid-1", 1L));
        config.setClidCache(cache);
        send(cdo("HEARTBEAT").putExtra("clid", "clid-1"));
        assertTrue(config.getClidCache().get("clid-1").getTimestamp() > 1L);
    }

    @Test
    public void prioritySettingsApplyOnlyWhenAddressedToThisApp() {
        send(cdo("PRIORITY").setPackage("com.other.app").putExtra("wic", false));
        assertTrue(config.getSetting().isWic());
        send(cdo("PRIORITY").setPackage(app.getPackageName()).putExtra("wic", false).putExtra("missed_call", false));
        assertFalse(config.getSetting().isWic() || config.getSetting().isMissedCall());
        assertTrue(config.getSetting().isCompletedCall());
        assertEquals(1, config.getSettingsChangeCount());
        assertNotNull("consent change sent to the server", pendingJob(1));
    }

    @Test
    public void bannerStateIsIgnoredOutsideCalldoradoApps() {
        send(cdo("BANNERSTATE").setPackage(app.getPackageName()).putExtra("bannerState", false));
        assertFalse(CdoTestSupport.config(app).contains("bannerState"));
    }

    @Test
    public void setCustomIconReplacesTheLogo() {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        send(cdo("SET_CUSTOM_ICON").putExtra("icon", Base64.encodeToString(png, Base64.DEFAULT)));
        assertTrue(XMLAttributes.getInstance(app).isUseLogo() && Arrays.equals(png, XMLAttributes.getInstance(app).getIconBytes()));
    }

    @Test
    public void makeCallOpensTheDialer() {
        send(cdo("MAKE_CALL").putExtra("phone", "+4512345678"));
        assertTrue(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+4512345678")).filterEquals(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void dynamicReEngagementShowsItsNotification() {
        send(cdo("DYNAMIC_RE_ENGAGEMENT").putExtra("name", "Come back").putExtra("message", "New features")
                .putExtra("url", "https://example.org/").putExtra("from", "test"));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("Come back", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void triggerSendShowsTheMessage() {
        send(cdo("TRIGGER_SEND").putExtra("from", "hello from host"));
        assertEquals("hello from host", ShadowToast.getTextOfLatestToast());
    }
}
