/*
 * Uploads check history items and call records together as a single SensitiveCheckHistoryList in
 * one POST to the "c/logs" path under CensorSdkConfig.NEW_BASE_URL. A DaoException from the post
 * propagates to the caller.
 */
package com.nd.android.censorsdk.dao

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCallRecord
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryList
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.smartcan.frame.dao.RestDao
import com.nd.smartcan.frame.exception.DaoException

class SensitiveUploadResultDao : RestDao<ProductConfigurationBean>() {

    override fun getResourceUri(): String {
        return CensorSdkConfig.NEW_BASE_URL
    }

    @Throws(DaoException::class)
    fun postSensitiveCheckResult(sensitiveCheckHistoryItemList: List<SensitiveCheckHistoryItem>,
                                 sensitiveCallRecords: List<SensitiveCallRecord>) {
        // A request is sent if either list has entries; when both are empty, no request is made.
        if (!sensitiveCheckHistoryItemList.isEmpty() || !sensitiveCallRecords.isEmpty()) {
            val bean = SensitiveCheckHistoryList(sensitiveCheckHistoryItemList,
                    sensitiveCallRecords)
            // The response is read as a String and not returned.
            post(resourceUri + "c/logs", bean, null, String::class.java)
        }

    }
}
