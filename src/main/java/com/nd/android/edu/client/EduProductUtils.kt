/*
 * Registers user-agent products from the app's manifest meta-data, at most once per process.
 * setupUserAgent reads the build-date and e101-ua-ext values and passes them to
 * setupUserAgentByData, which turns each present value into a product in UserAgentUtils. The
 * hasSetup flag is checked before and inside the lock, so concurrent first calls load it only
 * once.
 */
package com.nd.android.edu.client

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

import com.nd.hy.android.commons.util.device.UserAgentUtils

object EduProductUtils {
    private var hasSetup = false

    /**
     * ## 配置UA产品信息
     *
     * 从 AndroidManifest.xml 的 metaData 中读取 build-date 与 e101-ua-ext 字段。
     * <b>注意: 该UserAgent 配置只加载一次。</b>
     */
    fun setupUserAgent(ctx: Context) {
        if (!hasSetup) {
            synchronized(hasSetup) {
                if (!hasSetup) {
                    getAppInfoForMetaData(ctx)?.apply {
                        metaData?.let {
                            setupUserAgentByData(ctx,
                                    it.getString("build-date"),
                                    it.getString("e101-ua-ext"))
                        }
                    }
                    // Set even when the application info or meta-data is missing, so a later call
                    // never retries.
                    hasSetup = true
                }
            }
        }
    }

    internal fun setupUserAgentByData(ctx: Context, date: String?, ext: String?) {
        date?.apply {
            // Only a value starting with "D" after trimming is used; "D123" gives version "123",
            // and any other value is ignored.
            if (this@apply.trim().startsWith("D")) {
                val dateValue = date.trim().substring(1)
                val uaComment = genUaComment(ctx)
                // Registered as product E101 with a comment built from the package name and the
                // Android release, such as "(pkg;Android11)".
                UserAgentUtils.putProduct(UserAgentUtils.Product("E101", dateValue, uaComment))
            }
        }

        ext?.apply {
            val extValue = this@apply.trim()
            // The extension is registered as a product made of the trimmed text alone.
            UserAgentUtils.putProduct(UserAgentUtils.Product(extValue))
        }

    }

    private fun genUaComment(ctx: Context): String {
        return "(${ctx.packageName};Android${Build.VERSION.RELEASE})"
    }

    private fun getAppInfoForMetaData(ctx: Context): ApplicationInfo? {
        val pm = ctx.packageManager
        return pm?.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
    }
}
