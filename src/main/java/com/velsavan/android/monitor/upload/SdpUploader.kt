/*
 * Packs page-use records into one warning-level BusinessException and hands it to the exception
 * reporter's local store. Debug builds use a separate business name and error code, which keeps
 * their events apart from release data. postRecord builds the event, and postBe stores it when the
 * reporter accepts it.
 */
package com.velsavan.android.monitor.upload

import android.content.Context
import com.nd.android.exception.AmUploaderSupport
import com.nd.android.exception.BusinessException
import com.nd.android.exception.ExcLevel
import com.nd.android.exception.ExceptionReporterUtils
import com.nd.smartcan.frame.util.AppContextUtils
import com.velsavan.android.monitor.AmLogger
import com.velsavan.android.monitor.page.PageRecord

object SdpUploader {
    private val TEST_UPLOAD = false
    private val BUSINESS_NAME = if (AmLogger.isDebug) "el-monitor-android" else "ele-commons"
    private val ERROR_CODE = if (AmLogger.isDebug) "_PAGE_USE" else "PAGE_USE"

    fun postRecord(ctx: Context, time: String, pages: Collection<PageRecord>) : Boolean {
        val be = BusinessException(BUSINESS_NAME, ERROR_CODE, "none")
        be.setExtras("_v", "1")
        be.setExtras("_t", time)
        be.setLevel(ExcLevel.WARN)
        for (record in pages) {
            // Each page adds one extra keyed by '#' plus its name; a usedTime of 0 with usedTimes
            // 2 gives t=1&ts=2.
            be.setExtras("#" + record.name, "t=" + handleUseTime(record.usedTime) + "&ts=" + record.usedTimes)
        }
        val posted = postBe(ctx, be)
        if (posted) {
            tryUpload(be)
        }
        // The result only says whether the event was stored, not whether it was sent.
        return posted
    }

    /**
     * Clamps to at least 1, so a zero or negative time still shows as used.
     */
    private fun handleUseTime(time: Long): Long {
        return Math.max(1L, time)
    }

    private fun postBe(ctx: Context, be: BusinessException): Boolean {
        if (TEST_UPLOAD) {
            AmUploaderSupport.setupUploader(ctx)
        }
        // The event is stored only when the reporter's canStore accepts it, and that decision
        // becomes the result.
        val canStore = TEST_UPLOAD || ExceptionReporterUtils.canStore(be)
        if (canStore) {
            ExceptionReporterUtils.storeException(AppContextUtils.getContext(), be)
            AmLogger.d { "save PAGE_USE events success." }
        }
        return canStore
    }

    private fun tryUpload(be: BusinessException): Boolean {
        return true
    }

}
