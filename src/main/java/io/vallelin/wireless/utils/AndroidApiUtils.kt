/*
 * Reports whether the running device's SDK level falls in fixed ranges; each check compares
 * against the level at call time.
 */
@file:JvmName("AndroidApiUtils")

package io.vallelin.wireless.utils

import android.os.Build

fun isBelowApi18() : Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2

/**
 * Inclusive range, so levels 18, 19 and 20 all return true.
 */
fun is18Through20(): Boolean = Build.VERSION.SDK_INT in 18..20

fun is21AndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun is23AndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun is18AndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

fun isAtLeastJellyBeanMr1(): Boolean = Build.VERSION.SDK_INT >= 17
