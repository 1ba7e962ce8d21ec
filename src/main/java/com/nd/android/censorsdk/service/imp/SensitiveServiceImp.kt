/*
 * Implements the sensitive-word service by handing each call to a data-access object.
 * Configuration reads go to SensitiveConfigDao and result uploads go to SensitiveUploadResultDao.
 * Any DaoException passes straight through to the caller.
 */
package com.nd.android.censorsdk.service.imp

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCallRecord
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.android.censorsdk.dao.SensitiveConfigDao
import com.nd.android.censorsdk.dao.SensitiveUploadResultDao
import com.nd.android.censorsdk.service.SensitiveService
import com.nd.smartcan.frame.exception.DaoException

class SensitiveServiceImp:SensitiveService {

    @Throws(DaoException::class)
    override fun getProductConfiguration(version: Int): ProductConfigurationBean? {
        // A new DAO is built on every call, and no instance is kept between calls.
        val sensitiveConfigDao = SensitiveConfigDao()
        return sensitiveConfigDao.getProductConfiguration(version)
    }

    @Throws(DaoException::class)
    override fun postSensitiveCheckResult(
            sensitiveCheckHistoryItemList: List<SensitiveCheckHistoryItem>,
            sensitiveCallRecords: List<SensitiveCallRecord>
    ) {
        // Both lists are passed on unchanged in a single call.
        val sensitiveUploadResultDao = SensitiveUploadResultDao()
        sensitiveUploadResultDao.postSensitiveCheckResult(sensitiveCheckHistoryItemList, sensitiveCallRecords)
    }
}
