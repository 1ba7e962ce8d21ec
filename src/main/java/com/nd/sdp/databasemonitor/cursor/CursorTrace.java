/*
 * Hands cursor open and close events to the executor from RxSchedulers, so the caller's thread
 * does no tracing work. Record and stack-hash collections are kept as static state visible within
 * the package. getAllRecord serialises a copy of the records into a JSON array string.
 */
package com.nd.sdp.databasemonitor.cursor;

import android.util.SparseArray;

import com.nd.apm.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CursorTrace {
    protected static List<String> stackHashes = new ArrayList<>();
    protected static SparseArray<CursorRecord> records = new SparseArray<>();

    public static void open(int cursorId, String dbName, StackTraceElement[] stackTraceElements) {
        // The open task is submitted to the same executor service that close uses.
        RxSchedulers.getSingleExecutorService()
                .execute(new CursorTraceOpenThread(cursorId, dbName, stackTraceElements));
    }

    public static void close(int cursorId) {
        RxSchedulers.getSingleExecutorService().execute(new CursorTraceClosedThread(cursorId));
    }

    synchronized public static String getAllRecord() {
        JSONArray array = new JSONArray();
        SparseArray<CursorRecord> clone;
        try {
            // The loop runs over a clone so it works on a fixed copy; if cloning throws, the
            // result is an empty JSON array.
            clone = records.clone();
        } catch (Exception e) {
            clone = new SparseArray<>();
        }
        for (int i = 0; i < clone.size(); i++) {
            array.put(clone.get(clone.keyAt(i)));
        }
        return array.toString();
    }
}
