/*
 * Checks once, by reflection, whether the exception reporter classes exist, and decides from that
 * whether page use is recorded; debug builds always record.
 */
package com.velsavan.android.monitor.upload

import com.velsavan.android.monitor.AmLogger

object SupportUtils {
    val hasReporter = hasSdpReporter()
    val willRecordPageUse = if(AmLogger.isDebug){ true } else { hasReporter }

    private fun hasSdpReporter() : Boolean {
        return hasClass("com.nd.android.exception.BusinessException")
                && hasClass("com.nd.android.exception.ExceptionReporter")
    }

    private fun hasClass(className: String): Boolean {
        try {
            Class.forName(className)?.run{ return true }
            return false
        } catch (e:ClassNotFoundException){
            return false
        }

    }


}
