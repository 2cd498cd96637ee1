/*
 * Wraps SDK_INT comparisons against named platform versions, so callers can branch on the running
 * Android API level without repeating the checks.
 */
@file:JvmName("AndroidApiUtils")

package io.vallelin.locs.common.utils

import android.os.Build

fun isOreoAndAbove(): Boolean{
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun isBelowOreo(): Boolean{
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}

fun isApi18AndAbove(): Boolean{
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
}

fun isLollipopAndAbove(): Boolean{
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}

/**
 * Same check as isLollipopAndAbove, under a numeric name.
 */
fun is21AndAbove(): Boolean{
    return isLollipopAndAbove()
}

fun isBelow21(): Boolean{
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}

/**
 * True only on API 18 through 20; for example 19 passes and 21 fails.
 */
fun is18AndBelow21(): Boolean{
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}

fun is17AndAbove(): Boolean{
    return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
}
