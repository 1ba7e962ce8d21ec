/*
 * Keeps a lock-mode flag per player id in a static map. It reports locked only while that id has a
 * lock plugin; an id with no stored flag reads false, and clearCache drops the entry.
 */
package com.nd.sdp.ele.android.video.tools;

import java.util.HashMap;
import java.util.Map;

public class LockCacheUtil {
    private static final Map<String, Boolean> sLock = new HashMap<>();

    public static void setLockMode(String id, boolean isLockMode) {
        sLock.put(id, isLockMode);
    }

    public static boolean isLockMode(String id) {

        //当没有lock插件时，表明无法锁屏,则该页面的锁屏状态为false
        if (PluginUtil.getLockPlugin(id) == null) {
            return false;
        }

        //有lock插件时，判断该资源是否锁屏，如果没有保存过状态，默认锁屏状态为false
        if (sLock.containsKey(id)) {
            return sLock.get(id).booleanValue();
        } else {

            return false;
        }
    }

    public static void clearCache(String id) {

        if (sLock.containsKey(id)) {
            sLock.remove(id);
        }
    }

}
