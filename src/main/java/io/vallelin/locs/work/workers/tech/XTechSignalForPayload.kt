/*
 * Extension helpers that turn sentinel values into null: an Int or Long equal to a default (-1
 * unless another is given), an empty String or an empty Collection; any other receiver is returned
 * unchanged.
 */
package io.vallelin.locs.work.workers.tech

import kotlin.collections.contains
import kotlin.collections.plus

@Suppress("unused")
internal fun Int.nullIfDefault(default: Int = DEFAULT_INT,
                               vararg defaults: Int): Int? {
  // The single default is added to the vararg list, so both count: 0.nullIfDefault(7, 0) gives
  // null, while 3.nullIfDefault() gives 3.
  return if (this in (defaults + default)) {
   null
  } else {
    this
  }
}

const val DEFAULT_INT = -1
const val DEFAULT_LONG = DEFAULT_INT.toLong()
const val BT_CLASS_DEFAULT_INT = 0
const val BT_CLASS_USELESS_VALUE = 7936

@Suppress("unused")
internal fun Long.nullIfDefault(default: Long = DEFAULT_LONG): Long? {
  return if (this == default) {
    null
  } else {
    this
  }
}

@Suppress("unused")
internal fun String.nullIfEmpty(): String? {
  return if (length == 0) {
    null
  } else {
    this
  }
}

internal fun <T> Collection<T>.nullIfEmpty(): Collection<T>? {
  return if (isEmpty()) {
    null
  } else {
    this
  }
}
