package io.vallelin.locs.common.utils

import android.os.Looper

fun Thread.isMainThread(): Boolean = this === Looper.getMainLooper().thread
