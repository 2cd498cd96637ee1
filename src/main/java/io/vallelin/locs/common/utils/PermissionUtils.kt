package io.vallelin.locs.common.utils

import android.content.Context
import io.vallelin.utils.permissions.hasLocationPermission

fun locationPermissionGranted(context: Context): Boolean = hasLocationPermission(context)
