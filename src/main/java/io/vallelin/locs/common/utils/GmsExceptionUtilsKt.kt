/*
 * Holds the text markers that isGMSException matches against stack frames and messages.
 */
@file:JvmName("GmsExceptionUtilsKt")

package io.vallelin.locs.common.utils

const val COM_GOOGLE_ANDROID_GMS = "com.google.android" + ".com.google.android.gms"
const val RESULTS_HAVE_ALREADY_BEEN_SET = "Results have already been set"
