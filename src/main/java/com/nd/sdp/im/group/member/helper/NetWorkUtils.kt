package com.nd.sdp.im.group.member.helper

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态检测
 */
object NetWorkUtils {
    /**
     * A network counts only when it is available and connected.
     */
    @JvmStatic
    fun isNetworkAvaiable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = manager.activeNetworkInfo ?: return false
        return info.isAvailable && info.isConnected
    }
}
