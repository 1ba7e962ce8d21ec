package com.nd.sdp.databasemonitor.cursor;

/**
 * Records an opened cursor in CursorTrace. A call site (stack) already holding an open cursor is
 * recorded once, so the records list the distinct places that leave cursors open.
 */
public class CursorTraceOpenThread implements Runnable {
    private final int cursorId;
    private final String dbName;
    private final StackTraceElement[] stackTraceElements;
    /**
     * Taken when the cursor is opened, not when this task runs.
     */
    private final long createdTime;

    public CursorTraceOpenThread(int cursorId, String dbName, StackTraceElement[] stackTraceElements) {
        this.cursorId = cursorId;
        this.dbName = dbName;
        this.stackTraceElements = stackTraceElements;
        this.createdTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        CursorRecord record = new CursorRecord();
        record.record(createdTime, dbName, stackTraceElements);
        String hash = String.valueOf(record.hashCode());
        synchronized (CursorTrace.class) {
            if (!CursorTrace.stackHashes.contains(hash)) {
                CursorTrace.stackHashes.add(hash);
                CursorTrace.records.put(cursorId, record);
            }
        }
    }
}
