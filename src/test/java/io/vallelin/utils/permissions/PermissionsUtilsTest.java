package io.vallelin.utils.permissions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The location-permission rule that the location SDK's start rests on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilsTest {

    @Test
    public void eitherLocationPermissionCounts() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionsUtils.hasLocationPermission(app));
        assertTrue(PermissionsUtils.locationPermissionNotGranted(app));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(PermissionsUtils.hasLocationPermission(app));
        assertFalse(PermissionsUtils.hasBtAndLocPermissions(app));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        assertTrue(PermissionsUtils.hasBtAndLocPermissions(app));
    }
}
