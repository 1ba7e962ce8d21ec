package com.velsavan.android.monitor.util

import java.util.Date
import kotlin.ranges.ClosedRange

/**
 * contains differs from ClosedRange's default check, which includes both ends.
 */
class DateRange(override val start: Date, override val endInclusive: Date) : ClosedRange<Date> {
    // Both ends are excluded from the range check.
    override fun contains(value: Date): Boolean {
        return start < value && value < endInclusive
    }
}
