package com.velsavan.android.monitor

import android.content.Context

/**
 * A monitor collects statistics, persists them through onSave and sends them through upload.
 */
interface Monitor {

    fun onCreate(context: Context)

    fun onDestroy(context: Context)

    /**
     * 保存数据
     * @param context Context
     * @param justNow Boolean 立即保存数据
     */
    fun onSave(context: Context, justNow: Boolean = false): String?

    /**
     * 上传统计数据
     * @param context Context
     */
    fun upload(context: Context)
}
