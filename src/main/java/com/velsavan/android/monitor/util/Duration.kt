/*
 * Holds an amount of one Calendar field and, at construction, fixes the dates that far before and
 * after now.
 */
package com.velsavan.android.monitor.util

import java.util.Date

class Duration(internal val unit: Int, internal val value: Int){
    private fun calculate(from : Date, value: Int) : Date {
        calendar.time = from
        calendar.add(unit, value)
        return calendar.time
    }
    /**
     * For example, unit DAY_OF_MONTH with value 3 gives three days before construction.
     */
    val ago = calculate(Date(), -value)
    val since = calculate(Date(), value)

    /**
     * Equality ignores ago and since, so durations built at different moments still compare equal.
     */
    override fun equals(other: Any?): Boolean = other != null
            && other is Duration
            && unit == other.unit
            && value == other.value

    override fun hashCode(): Int {
        var result = unit
        result = 31 * result + value
        return result
    }
}
