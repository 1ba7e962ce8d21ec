/*
 * Groups helpers for the UC module: Rx unsubscription and delayed calls, layout direction, app
 * name, timestamps for the service, and masking of accounts for display. Only the ink-display
 * check keeps state, caching the manifest result after its first call.
 */
package com.nd.sdp.uc.nduc.util

import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import androidx.core.text.TextUtilsCompat

import com.nd.smartcan.frame.util.AppContextUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.Observer
import rx.Subscription

object CommonUtils {

    /**
     * Null until the first isInkDisplay call, then holds the cached manifest flag for the rest of
     * the process.
     */
    private var sIsInkDisplay:Boolean ?= null

    @JvmStatic
    fun unsubscribe(vararg subscriptions: Subscription?) {

        if (subscriptions.isEmpty()) {
            return
        }
        for (sub in subscriptions) {
            // Null entries are skipped, so callers can pass subscriptions that were never
            // assigned.
            sub?.unsubscribe()
        }
    }

    /**
     * 是否为从右向左文字默认方向
     */
    @JvmStatic
    val isRtl: Boolean
        get() = TextUtilsCompat.getLayoutDirectionFromLocale(
                AppContextUtils.getContext().resources.configuration.locale
        ) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isInkDisplay(ctx: Context): Boolean {
        if (sIsInkDisplay == null) {
            try {
                // A missing meta-data bundle or a missing key both yield false.
                sIsInkDisplay = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA).metaData?.getBoolean("app_ink_display") ?: false
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                sIsInkDisplay = false
            }
        }

        return sIsInkDisplay!!
    }

    @JvmStatic
    val appName: String
        get() {
            val stringId = AppContextUtils.getContext().applicationInfo.labelRes
            // A labelRes of 0 means the label is not a string resource, so an empty string is
            // returned instead of a lookup.
            return if (stringId == 0) "" else AppContextUtils.getContext().getString(stringId)
        }

    @JvmStatic
    fun getServiceFormatData(time: Long): String {
        // Formats in the default time zone with a numeric offset from Z, such as +0800, and
        // English digits regardless of locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
        return formatter.format(Date(time))
    }

    fun markAccount(account: String): String {
        if (account.contains("@")) {
            val split = account.split("""@""".toRegex())
            val mLength = split[0].length
            return if (mLength <= 3) {
                split[0] + "***" + "@" + split[1]
            } else {
                CharArray(mLength) {
                    if (it < 3) {
                        split[0][it]
                    } else {
                        '*'
                    }
                }.concatToString() + "@" + split[1]
            }
        } else {
            // Keeps the first three and last four characters: "13812345678" gives "138****5678",
            // and strings of seven or fewer characters come back unchanged.
            val mLength = account.length
            return CharArray(mLength) {
                if (it < 3 || it >= mLength - 4) {
                    account[it]
                } else {
                    '*'
                }
            }.concatToString()
        }
    }

    /**
     * 为 null 时返回空字符串
     *
     * @return 不会返回空
     */
    fun nullReturnEmpty(str: String?): String = str ?: ""

    fun callDelay(action: () -> Unit) {
        // Runs action 300 ms after subscribing, on Rx's computation scheduler; any exception
        // reaches the empty onError and is dropped, and the Subscription is not kept, so the call
        // cannot be cancelled.
        Observable.fromCallable(action)
                .delaySubscription(300, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onNext(o: Any) {}
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                })
    }
}
