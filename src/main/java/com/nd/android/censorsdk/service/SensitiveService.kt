/*
 * Declares the censor SDK's service contract. It fetches a product configuration for a given
 * version and posts check-history items together with their call records. Both calls may throw
 * DaoException.
 */
package com.nd.android.censorsdk.service

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCallRecord
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.smartcan.frame.exception.DaoException

interface SensitiveService {
    @Throws(DaoException::class)
    fun getProductConfiguration(version: Int): ProductConfigurationBean?

    @Throws(DaoException::class)
    fun postSensitiveCheckResult(
            sensitiveCheckHistoryItemList: List<SensitiveCheckHistoryItem>,
            sensitiveCallRecords: List<SensitiveCallRecord>
    )
}
