package com.nd.sdp.databasemonitor.cursor;

/**
 * Removes a closed cursor's record from CursorTrace, and its call site with it.
 */
public class CursorTraceClosedThread implements Runnable {
    private final int cursorId;

    public CursorTraceClosedThread(int cursorId) {
        this.cursorId = cursorId;
    }

    @Override
    public void run() {
        synchronized (CursorTrace.class) {
            CursorRecord record = CursorTrace.records.get(cursorId);
            if (record != null) {
                CursorTrace.records.remove(cursorId);
                CursorTrace.stackHashes.remove(String.valueOf(record.hashCode()));
            }
        }
    }
}
