package com.calldorado.android.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.Looper;
import android.os.PersistableBundle;
import com.calldorado.CdoTestSupport;
import com.calldorado.android.CalldoradoApplication;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;

/** The ad preloading job: scheduled by its helper, run with the scheduled job's id; the waterfall stand-in has no fill. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadingJobTest {
    private Application app;
    private CalldoradoApplication cdo;

    @Before
    public void setUp() throws Exception {
        CdoTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        cdo = CalldoradoApplication.getInstance(app);
    }

    private static JobParameters params(int jobId) throws Exception { // its constructor is hidden API
        for (java.lang.reflect.Constructor<?> c : JobParameters.class.getConstructors()) {
            if (c.getParameterCount() == 13) {
                return (JobParameters) c.newInstance(null, null, jobId, new PersistableBundle(), null, null, 0, false, false, false, null, null, null);
            }
        }
        throw new IllegalStateException("no JobParameters constructor");
    }

    @Test
    public void rebootJobRunsTheWaterfallAndReschedulesAfterNoFill() throws Exception {
        cdo.getClientConfig().setAdMode(1);
        cdo.getClientConfig().setLoadType(4);
        AdLoadingJobService.scheduleAdLoadingJob(app, "REBOOT_INTENT");
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(1000, job.getId());
        AdLoadingJobService service = Robolectric.buildService(AdLoadingJobService.class).create().get();
        assertTrue(service.onStartJob(params(job.getId())));
        assertTrue(cdo.isAdLoading());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowJobService shadow = Shadow.extract(service);
        assertTrue(shadow.getIsJobFinished());
        assertTrue("no fill: retry", shadow.getIsRescheduleNeeded());
        assertTrue(cdo.getAdPriorityQueue().containsNoFillResults());
        assertTrue("timer reload scheduled as a job", app.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(pending -> pending.getId() == 4000));
        // the timer reload after a no-fill runs the waterfall again and finishes
        AdLoadingJobService again = Robolectric.buildService(AdLoadingJobService.class).create().get();
        assertTrue(again.onStartJob(params(4000)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ShadowJobService) Shadow.extract(again)).getIsJobFinished());
        assertEquals(1, cdo.getAdPriorityQueue().size());
    }

    /** Records the id of each job that the service finishes. */
    @Implements(JobService.class)
    public static class RecordingJobService extends ShadowJobService {
        final List<Integer> finished = new ArrayList<>();

        @Implementation
        protected void jobFinished(JobParameters params, boolean wantsReschedule) {
            finished.add(params.getJobId());
            super.jobFinished(params, wantsReschedule);
        }
    }

    @Test
    @Config(shadows = RecordingJobService.class)
    public void jobSkippedDuringTheWaterfallLeavesTheWaterfallsJobToBeFinished() throws Exception {
        cdo.getClientConfig().setAdMode(1);
        cdo.getClientConfig().setLoadType(4);
        AdLoadingJobService service = Robolectric.buildService(AdLoadingJobService.class).create().get();
        assertTrue(service.onStartJob(params(1000)));
        assertTrue(service.onStartJob(params(5000)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(5000, 1000), ((RecordingJobService) Shadow.extract(service)).finished);
    }
}
