/*
 * Callback run when a row on the stored-records page is tapped, receiving the context and the
 * tapped record.
 */
package com.nd.sdp.android.apffloatview.inteface;

import android.content.Context;

import com.nd.sdp.android.apffloatview.db.FloatStoreBean;

/**
 * 查看路由记录时的点击事件，拿到参数后你可以自己设置跳转路由
 */
public interface IFloatStoreListClickListener {
    public void click(Context context, FloatStoreBean bean);
}
