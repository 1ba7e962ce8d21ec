package com.nd.smartcan.frame.util;

import android.app.Application;
import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.datalayer.manager.SdkManager;

/**
 * 框架与数据层(com.nd.smartcan.datalayer)之间的衔接：数据层通过 AppContextUtils 取 context 打开数据库，
 * 退出时关闭数据层打开的数据库
 */
public final class DataLayerAdapter {
    private static final String TAG = "DataLayerAdapter";

    private DataLayerAdapter() {
    }

    /**
     * 把 context 交给数据层（其 Application 给 SdkManager），AppContextUtils 已初始化时不替换
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("DataLayerAdapter init context is null");
        }
        if (AppContextUtils.getContext() == null) {
            AppContextUtils.init(context);
        }
        SdkManager.sharedManager().setApp((Application) context.getApplicationContext());
        Logger.i(TAG, "数据层初始化完成");
    }

    /**
     * 关闭数据层打开的所有数据库，之后使用时重新打开
     */
    public static void release() {
        DbManager.instance().release();
    }
}
