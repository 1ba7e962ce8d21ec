package com.nd.apm;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

/**
 * 探针: created through the service loader (Provider_IQCLoader) and driven by QcLoaderManager.
 */
public interface IQCLoader {

    /**
     * 开启探针
     */
    void onCreate(Context context, ILoaderBridge bridge);

    /**
     * 上传采集的数据
     */
    void onUpload(Context context, Strategy strategy);

    /**
     * 回收资源
     */
    void onRecycle(Context context);

    /**
     * 关闭探针
     */
    void onDestroy(Context context);

    QCType getType();
}
