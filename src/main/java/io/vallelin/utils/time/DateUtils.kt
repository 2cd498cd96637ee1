/*
 * Formats epoch-millisecond times as day/month/year, using the default locale and time zone.
 */
@file:JvmName("DateUtils")

package io.vallelin.utils.time

import java.text.SimpleDateFormat
import java.util.Locale

const val DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy"

fun formatDayMonthYear(time: Long): String {
    return SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, Locale.getDefault()).format(time)
}
