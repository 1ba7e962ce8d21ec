/*
 * Process-wide registry of in-flight NetworkRecords keyed by trace ID, plus a second map from the
 * key returned by Constant.getTraceID() to that trace ID, so that getByThread can find the current
 * record without the ID being passed in. newEntity registers a record, get and getByThread look it
 * up, and clearCurrentMap removes both entries. Records stay in the maps until clearCurrentMap is
 * called.
 */
package com.nd.sdp.networkmonitor.collect;

import android.text.TextUtils;

import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.Constant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkRecordCollector {

    public final static int MAX_SIZE_CACHE = 100;
    private static Map<String, NetworkRecord> queueMap = new ConcurrentHashMap<>();
    private static Map<String, String> traceThread = new ConcurrentHashMap<>();

    public static NetworkRecord newEntity(String traceId) {
        if (queueMap == null) {
            queueMap = new ConcurrentHashMap<>();
        }
        clearOutOfData();
        NetworkRecord record = new NetworkRecord();
        //更新本地线程内容
        if (traceThread.containsKey(Constant.getTraceID())) {
            ExceptionSenderManager.send("apm-network", 0, "NetworkRecordCollector-newEntity traceThread item exist", new Exception("NetworkRecordCollector-newEntity traceThread item exist"), 1, traceId);
        }
        traceThread.put(Constant.getTraceID(), traceId);
        // A duplicate trace ID is reported and null is returned while the existing record stays,
        // but the key mapping above has already been updated; callers must handle null.
        if (!queueMap.containsKey(traceId)) {
            queueMap.put(traceId, record);
            return record;
        } else {
            ExceptionSenderManager.send("apm-network", 0, "NetworkRecordCollector-newEntity queueMap item exist", new Exception("NetworkRecordCollector-newEntity queueMap item exist"), 1, traceId);
            return null;
        }
    }

    public static NetworkRecord get(String traceId) {
        if (queueMap == null) {
            queueMap = new ConcurrentHashMap<>();
        }
        // A null or empty trace ID returns null without a map lookup.
        if (!TextUtils.isEmpty(traceId)) {
            return queueMap.get(traceId);
        } else {
            return null;
        }
    }

    public static NetworkRecord getByThread() {
        String traceID = traceThread.get(Constant.getTraceID());
        if (!TextUtils.isEmpty(traceID)) {
            return get(traceID);
        }
        return null;

    }

    /**
     * 清除本地对象
     *
     * @param traceID
     */
    public static void clearCurrentMap(String traceID) {
        if (traceThread != null) {
            // Removes the entry under the current Constant.getTraceID() key whatever trace ID it
            // maps to, so call this from the same context that called newEntity.
            traceThread.remove(Constant.getTraceID());
        }
        if (queueMap != null) {
            queueMap.remove(traceID);
        }
    }

    private static void clearOutOfData() {
    }
}
