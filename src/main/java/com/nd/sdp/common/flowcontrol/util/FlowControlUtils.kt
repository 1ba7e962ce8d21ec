/*
 * Helpers that prefix keys with the current user id and decide whether a limited component should
 * be blocked for a visit.
 */
package com.nd.sdp.common.flowcontrol.util

import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent
import com.nd.smartcan.accountclient.UCManager

val uid: String get() = UCManager.getInstance().currentUserId.toString()

/**
 * 根据UID 生成key
 */
fun generateKeyWithUid(key: String): String {
    return "${UCManager.getInstance().currentUserId}-$key"
}

@JvmName("generateKeyWithUidOf")
fun String?.generateKeyWithUid(): String = "${UCManager.getInstance().currentUserId}-$this"

fun isLimitAccess(limitComponent: LimitComponent?, lastVisitTime: Long, newestVisitTime: Long): Boolean {
    // Blocks only limited components, and only when there was no earlier visit (a negative time)
    // or the expiry has passed. For example, expireSeconds 60 with visits at 1000 ms and 61000 ms
    // gives a 60000 ms gap, which is at least 60000, so it is blocked.
    return (limitComponent?.limited ?: false) &&
            (lastVisitTime < 0L || (newestVisitTime - lastVisitTime) >= (limitComponent!!.expireSeconds * 1000))
}
