/*
 * Process-wide singleton, created on first call to instance with double-checked locking on a
 * volatile field. It holds a host-to-long cache that changeData writes and onDestory clears, and
 * gives a boot-relative clock reading.
 */
package com.nd.smartcan.content;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class HostListManager {

    private static volatile HostListManager mManager;
    private Map<String , Long> hostCache = new HashMap<>();
    private HostListManager() {}

    public static HostListManager instance() {
        if (mManager == null) {
            synchronized (HostListManager.class) {
                if (mManager == null) {
                    mManager = new HostListManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 释放资源
     */
    public boolean onDestory() {
        // Clears the cache and reports true.
        hostCache.clear();
        return true;
    }

    public void dealNetChange(boolean isNetNormal , boolean isWifi){
    }

    public long startDevLostTime(){
        // Time since boot in milliseconds, counting deep sleep and unaffected by wall-clock
        // changes.
        return SystemClock.elapsedRealtime();
    }

    private void changeData(String host, long value) {
        hostCache.put(host, value);
    }

    String getLatestHost(String host){
        return null;
    }
}
