package com.velsavan.android.monitor.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared by Dates and Duration; each use sets its time first.
 */
internal val calendar: Calendar = Calendar.getInstance()

/**
 * 当天 00:00:00.000
 */
fun Date.getBeginningOfDay(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c.set(Calendar.HOUR_OF_DAY, 0)
    c.set(Calendar.MINUTE, 0)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MILLISECOND, 0)
    return c.time
}

/**
 * Formats with a SimpleDateFormat pattern, e.g. "yyyyMMdd" gives "20240131".
 */
fun Date.toString(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}
