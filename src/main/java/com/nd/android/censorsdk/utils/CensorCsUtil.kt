/*
 * Downloads sensitive-word library files synchronously, one after another, from a content server
 * whose name is looked up through CensorSdkManager. Each file is saved to the path
 * NewSensitiveSdkManager gives for its id.
 */
package com.nd.android.censorsdk.utils

import android.text.TextUtils

import com.nd.android.censorsdk.CensorSdkManager
import com.nd.android.censorsdk.manager.NewSensitiveSdkManager
import com.nd.smartcan.content.obj.CSClient

import java.util.UUID

object CensorCsUtil {
    @Throws(Exception::class)
    fun downloadProductSensitiveWordFiles(dentryNeedDownLoad: ArrayList<String>) {
        // If no server name is configured, nothing is downloaded and the method returns without
        // error.
        val csServerName = CensorSdkManager.getServerUrl("com.nd.sdp.sensitivewordfilter.sensitivewordfilter", "censor_cs_server_name", true)

        if (!TextUtils.isEmpty(csServerName)) {
            if (!TextUtils.isEmpty(csServerName)) {
                if (dentryNeedDownLoad.isNotEmpty()) { //多个词库都需要更新
                    for (dentryId in dentryNeedDownLoad) {
                        // Each id must be a UUID string; otherwise UUID.fromString throws
                        // IllegalArgumentException. That exception, like any download failure,
                        // ends the loop and reaches the caller, so later ids are not fetched.
                        val dentryUUID = UUID.fromString(dentryId)

                        CSClient.downloadByIdSync(
                                csServerName,
                                dentryUUID,
                                NewSensitiveSdkManager.getNewCensorLibPath(dentryId),
                                "",
                                0,
                                null,
                                null
                        )
                    }
                }
            }
        }
    }
}
