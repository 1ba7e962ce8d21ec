/*
 * Builds one JSON record for an opened cursor: the milliseconds elapsed since the loader's start
 * time, and a short text made of the database name followed by at most five stack frames. The hash
 * code is taken from that stack text, so records from the same database and call site hash alike.
 */
package com.nd.sdp.databasemonitor.cursor;

import com.nd.sdp.databasemonitor.DatabaseLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class CursorRecord extends JSONObject {
    private final String KEY_MILLIS = "during-millis";
    private final String KEY_STACK = "stack";
    private final int MAX_STACK = 5;

    public CursorRecord() {
    }

    public void record(long createdTime, String dbName, StackTraceElement[] stackTraceElements) {
        try {
            // Offset from DatabaseLoader.getStartMillis(); for example, a created time of 5200
            // with a start of 5000 stores 200.
            long during = createdTime - DatabaseLoader.getStartMillis();
            put(KEY_MILLIS, during);
            put(KEY_STACK, convert(dbName, stackTraceElements));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String convert(String dbName, StackTraceElement[] stackTraceElements) {
        StringBuilder builder = new StringBuilder();
        builder.append("db name =");
        builder.append(dbName);
        builder.append("->");
        if (stackTraceElements != null) {
            int stackMax;
            // Keeps only the first five frames, so a 12-frame trace gives five lines and a 3-frame
            // trace gives three.
            if (stackTraceElements.length > MAX_STACK) {
                stackMax = MAX_STACK;
            } else {
                stackMax = stackTraceElements.length;
            }
            for (int i = 0; i < stackMax; i++) {
                builder.append(stackTraceElements[i].toString());
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    @Override
    public int hashCode() {
        try {
            // Before record() has put the stack, get throws JSONException and the object's default
            // hash is used instead.
            return get(KEY_STACK).hashCode();
        } catch (JSONException e) {
            e.printStackTrace();
            return super.hashCode();
        }
    }
}
