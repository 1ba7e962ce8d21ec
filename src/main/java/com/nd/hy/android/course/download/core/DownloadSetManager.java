/*
 * Keeps a per-instance registry that maps a set type string to its IDownloadSetHandler.
 * Registering a type again replaces the earlier handler and only logs a warning, and looking up an
 * unknown type logs a warning and returns null.
 */
package com.nd.hy.android.course.download.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DownloadSetManager {

    private Map<String, IDownloadSetHandler> mHandlerMap = new HashMap<>();

    /**
     * 注册指定类型的handler，已存在时覆盖
     */
    public void addDownloadSetHandler(String type, IDownloadSetHandler handler) {

        if (mHandlerMap.containsKey(type)) {
            Log.w("DownloadManager", "addDownloadSetHandler, type " + type + " already exists, the original one will be replace");
        }
        mHandlerMap.put(type, handler);
    }

    /**
     * 获取指定类型的handler，不存在时返回null
     */
    public IDownloadSetHandler getDownloadSetHandler(String type) {

        // A type registered with a null handler returns null here without the warning.
        if (mHandlerMap.containsKey(type)) {
            return mHandlerMap.get(type);
        }
        Log.w("DownloadManager", "IDownloadSetHandler, type " + type + " do not exists");
        return null;
    }

}
