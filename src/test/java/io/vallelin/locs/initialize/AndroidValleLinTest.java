package io.vallelin.locs.initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import io.vallelin.persistence.AppDatabase;
import io.vallelin.persistence.db.dao.WorkReportDao;
import io.vallelin.persistence.db.entity.WorkReportEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The SDK's start as the host app calls it: initialize, then add a status callback. */
@RunWith(RobolectricTestRunner.class)
public class AndroidValleLinTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutLocationPermissionReportsItMissing() throws Exception {
        List<AndroidValleLinStatus> statuses = initializeAndCollect();

        assertEquals(Collections.singletonList(AndroidValleLinStatus.LOCATION_PERMISSION_MISSING), statuses);
        assertFalse(AndroidValleLinImpl.INSTANCE.isEnabled(app));
    }

    @Test
    public void withCoarseLocationPermissionStartsAndDropsWeekOldWorkReports() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WorkReportDao reports = AppDatabase.getInstance(app).workReportDao();
        long now = System.currentTimeMillis();
        offMainThread(() -> {
            reports.insert(new WorkReportEntity("collect", now - TimeUnit.DAYS.toMillis(8)));
            reports.insert(new WorkReportEntity("collect", now - TimeUnit.DAYS.toMillis(6)));
            return null;
        });

        List<AndroidValleLinStatus> statuses = initializeAndCollect();

        assertEquals(Collections.singletonList(AndroidValleLinStatus.INITIALIZATION_SUCCESSFUL), statuses);
        assertTrue(AndroidValleLinImpl.INSTANCE.isEnabled(app));
        assertEquals(1, (int) offMainThread(reports::countWorkReports));
    }

    private List<AndroidValleLinStatus> initializeAndCollect() throws InterruptedException {
        List<AndroidValleLinStatus> statuses = Collections.synchronizedList(new ArrayList<>());
        AndroidValleLin.initialize(app);
        AndroidValleLin.addAndroidValleLinStatusCallback(result -> statuses.add(result.getAndroidValleLinStatus()));
        for (int i = 0; i < 500 && statuses.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return statuses;
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }
}
