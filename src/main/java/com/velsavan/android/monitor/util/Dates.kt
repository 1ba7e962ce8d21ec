/*
 * Builds a Date from the current moment, replacing only the fields passed in.
 */
package com.velsavan.android.monitor.util

import java.util.Calendar
import java.util.Date

object Dates {
    // Fields left at their defaults keep the current date/time value.
    fun of(year: Int = -1, month: Int = -1, day: Int = -1, hour: Int = -1, minute: Int = -1, second: Int = -1): Date {
        calendar.time = Date()
        if (year > -1) {
            calendar.set(Calendar.YEAR, year)
        }
        // Months are 1-based here and are shifted to Calendar's 0-based field, so month = 3 sets
        // March; month and day treat 0 as unset, but year, hour, minute and second accept 0.
        if (month > 0) {
            calendar.set(Calendar.MONTH, month - 1)
        }
        if (day > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, day)
        }
        if (hour > -1) {
            calendar.set(Calendar.HOUR_OF_DAY, hour)
        }
        if (minute > -1) {
            calendar.set(Calendar.MINUTE, minute)
        }
        if (second > -1) {
            calendar.set(Calendar.SECOND, second)
        }
        return calendar.time
    }
}
