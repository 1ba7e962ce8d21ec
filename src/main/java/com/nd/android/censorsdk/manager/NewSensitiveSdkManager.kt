/*
 * Sets up the censor SDK's server base URL and the on-disk locations of its word files, and holds
 * a shared one-thread executor for network work. initNewSdk must run before code that builds URLs
 * from CensorSdkConfig.NEW_BASE_URL.
 */
package com.nd.android.censorsdk.manager

import android.text.TextUtils

import com.nd.android.censorsdk.CensorSdkManager
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.smartcan.appfactory.AppFactory

import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class NewSensitiveSdkManager {

    companion object {
        private const val NEW_SERVER_URL = "new_censor_url"

        /**
         * Created on first access; with one thread, submitted tasks run one at a time in the order
         * they are submitted.
         */
        val sFixedThreadNetPool: Executor by lazy {
            Executors.newFixedThreadPool(1)
        }

        /**
         * 初始化新敏感词。
         */
        @JvmStatic
        fun initNewSdk() {
            // Only fills the base URL while it is empty, so later calls keep the first value
            // found.
            if (TextUtils.isEmpty(CensorSdkConfig.NEW_BASE_URL)) {
                CensorSdkConfig.NEW_BASE_URL = CensorSdkManager.getServerUrl(
                        "com.nd.sdp.sensitivewordfilter.sensitivewordfilter", NEW_SERVER_URL, false)
            }
        }

        @JvmStatic
        fun getNewCensorLibParentPath(): String {
            // Concatenating with "" turns the File into its path string; a null result from
            // getExternalFilesDir becomes the text "null".
            return "" + AppFactory.instance().apfConfig.context.getExternalFilesDir("newCensor")
        }

        @JvmStatic
        fun getNewCensorLibPath(fileName: String): String {
            // For fileName "words" this gives the parent path, then the separator, then
            // "words.txt".
            return (StringBuilder(getNewCensorLibParentPath())
                    .append(File.separator).append(fileName).append(".txt"))
                    .toString()
        }

    }

}
