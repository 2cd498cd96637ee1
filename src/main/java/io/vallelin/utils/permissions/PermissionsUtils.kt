/*
 * Checks whether the app holds Android permissions, with every check ending in
 * checkSelfPermission. Single checks build up in layers: location passes with either coarse or
 * fine, and Bluetooth needs both BLUETOOTH and BLUETOOTH_ADMIN. These combine into a joint
 * Bluetooth-and-location check and its negation. allOfGranted and anyOfGranted stop at the first
 * permission that settles the answer.
 */
@file:JvmName("PermissionsUtils")

package io.vallelin.utils.permissions

import android.Manifest
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun permissionGranted(context: Context, permission: String): Boolean {
    return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

fun hasLocationPermission(context: Context): Boolean {
    return permissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        || permissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
}

fun hasAllBluetoothPermissions(context: Context): Boolean {
    return allOfGranted(context, BLUETOOTH_ADMIN, BLUETOOTH)
}

fun hasBtAndLocPermissions(context: Context): Boolean {
    return hasAllBluetoothPermissions(context) && hasLocationPermission(context)
}

fun doesNotHaveAllBtAndLocPermissions(context: Context): Boolean {
    return !hasBtAndLocPermissions(context)
}

/**
 * With no permissions passed, allOfGranted returns true and anyOfGranted returns false, because
 * neither loop runs.
 */
fun allOfGranted(context: Context, vararg permissions: String): Boolean {
    permissions.forEach {
        if (permissionNotGranted(context, it)) return false
    }
    return true
}

fun anyOfGranted(context: Context, vararg permissions: String): Boolean {
    permissions.forEach {
        if (permissionGranted(context, it)) return true
    }
    return false
}

fun permissionNotGranted(context: Context, permission: String): Boolean {
    return !permissionGranted(context, permission)
}

fun locationPermissionNotGranted(context: Context): Boolean {
    return !hasLocationPermission(context)
}

fun isApi23AndAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

/**
 * Context.checkSelfPermission exists only from API 23 (M), so older devices ask the PackageManager
 * about this package's name instead.
 */
fun checkSelfPermission(context: Context, permission: String) = if (isApi23AndAbove()) {
    context.checkSelfPermission(permission)
} else {
    context.packageManager.checkPermission(permission, context.packageName)
}
