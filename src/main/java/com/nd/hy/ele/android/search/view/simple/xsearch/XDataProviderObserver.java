/*
 * Adapts the provider's change callback. On each change it re-reads the whole provider through
 * XDataProviderManager.dealData and passes the id-keyed map to the subclass's onChange on the main
 * thread. When there are no usable rows, the subclass is not called at all.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataObserver;

import java.util.Map;

public abstract class XDataProviderObserver implements IListDataObserver {
    /***************************** 实现provider监听 ********************************/
    @Override
    public void onChange(ListDataProviderBase listDataProviderBase) {
        // NOTE: 可能在子线程中回调，数据回调统一切换到主线程中执行
        Map<String, Map<String, String>> map = XDataProviderManager.dealData(listDataProviderBase.query());
        if (map == null || map.isEmpty()) {
            return;
        }

        // Runs inline when already on the main thread and otherwise posts to the main looper, so a
        // subclass may update views directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onChange(map);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onChange(map);
                }
            });
        }
    }

    /**
     * 数据监听，在主线程中执行
     * @param map Map<String, Map<String, String>>
     */
    abstract void onChange(Map<String, Map<String, String>> map);
}
