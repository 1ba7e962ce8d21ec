/*
 * Pulls the oldest rows from table_report_exception, turns each into a JSON object, and packs as
 * many as fit into the byte budget into one JSON array for the base class to upload. While
 * reading, it counts in count every row it has used up, including rows that could not be decoded.
 * After a successful upload it deletes that many rows from the front of the same _id order. Both
 * queries sort by _id ascending, so the deleted prefix is the one that was read as long as the
 * oldest rows do not change in between. On failure nothing is deleted, and the same rows are read
 * again on the next upload.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.nd.android.exception.DatabaseHelper;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从数据库中查询并上传
 */
public class FullReport extends AbsReport {

    public FullReport(Context context, String urlHost, ITask iTask) {
        super(context, urlHost, iTask);
    }

    @Override
    protected String queryContent(Context context, int limit, int size) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法从数据库中获取数据");
            return null;
        }
        if (limit <= 0) {
            Logger.e(TAG, "limit 不合法，无法从数据库中获取数据");
            return null;
        }
        if (size <= 0) {
            Logger.e(TAG, "size 不合法，无法从数据库中获取数据");
            return null;
        }

        SQLiteDatabase db = DatabaseHelper.instance(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            // The oldest-first order is what lets dealUploadSuccess delete exactly the rows read
            // here by count alone.
            String sql = "select * from table_report_exception order by _id asc limit " + limit;
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
        } catch (SQLiteFullException throwable) {
            // After either catch the cursor stays null, the method returns null, and the base
            // class treats the upload as a failure.
            Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + throwable.getMessage());
        } catch (Exception throwable) {
            Logger.w(TAG, "queryContent 其他异常：" + throwable.getMessage());
        }

        JSONObject aItem;
        // 结果集
        JSONArray array = new JSONArray();

        if (cursor != null) {

            ObjectInputStream objectInputStream;

            // Reset on each query so a retry does not carry over the previous total.
            count = 0;
            int totalLength = 0;
            while (cursor.moveToNext()) {
                try {
                    final int timestampColumnIndex = cursor.getColumnIndex("timestamp");
                    final long timestamp = cursor.getLong(timestampColumnIndex);
                    final String level = cursor.getString(cursor.getColumnIndex("level"));
                    final String logger = cursor.getString(cursor.getColumnIndex("logger"));
                    final String message = cursor.getString(cursor.getColumnIndex("message"));
                    final String errorCode = cursor.getString(cursor.getColumnIndex("error_code"));
                    final String errorStack = cursor.getString(cursor.getColumnIndex("error_stack"));
                    final String traceId = cursor.getString(cursor.getColumnIndex("trace_id"));
                    // Extras are stored as a Java-serialized Map blob and rebuilt with
                    // ObjectInputStream below; a decode error falls to the catches.
                    final byte[] extras = cursor.getBlob(cursor.getColumnIndex("extras"));

                    Map<String, Object> extrasMap = null;
                    if (null != extras) {
                        objectInputStream = new ObjectInputStream(new ByteArrayInputStream(extras));
                        extrasMap = (Map<String, Object>) objectInputStream.readObject();
                    }

                    aItem = new JSONObject();
                    aItem.put("timestamp", timestamp);
                    aItem.put("level", level);
                    aItem.put("logger", logger);
                    aItem.put("message", message);
                    aItem.put("error_code", errorCode);
                    aItem.put("error_stack", errorStack);
                    aItem.put("trace_id", traceId);
                    if (null == extrasMap) {
                        // Putting null removes the key, so rows without extras carry no extras
                        // field at all.
                        aItem.put("extras", null);
                    } else {
                        aItem.put("extras", map2JSONObject(extrasMap));
                    }

                    // The running total includes the row being tested. With size 80000 and rows of
                    // 30000 bytes each, two rows give 60000, and the third reaches 90000 and
                    // breaks the loop. count is then 2, and the third row waits for the next
                    // upload.
                    totalLength += aItem.toString().getBytes().length;
                    if (totalLength > size) {
                        // Only a first item that alone exceeds size is counted, so it is deleted
                        // rather than blocking every later upload.
                        if (array.length() == 0) {
                            ++count;
                        }
                        break;
                    }
                    // count covers the rows in the array plus the skipped rows below, so it can
                    // exceed array.length().
                    ++count;
                    array.put(aItem);
                } catch (IOException e) {
                    Logger.w(TAG, "IOException, e = " + e.getMessage());
                    // A row that cannot be decoded is counted but not added, so a successful
                    // upload deletes it and it cannot block later batches.
                    ++count;
                } catch (ClassNotFoundException e) {
                    Logger.w(TAG, "ClassNotFoundException, e = " + e.getMessage());
                    ++count;
                } catch (JSONException e) {
                    Logger.w(TAG, "JSONException, e = " + e.getMessage());
                    ++count;
                }
            }

            Logger.i(TAG, "totalLength = " + totalLength);

            PlutoSqliteInstrumentation.cursorClose(cursor);

            // With no rows this is "[]", which is not empty, so the base class still sends a
            // request.
            return array.toString();
        }

        return null;
    }


    @Override
    protected void dealUploadSuccess() throws Throwable {

        try {
            SQLiteDatabase db = DatabaseHelper.instance(ctx).getWritableDatabase();
            // "limit 0,count" removes the first count rows by _id; when count is 0 nothing is
            // deleted.
            String sql = "delete from table_report_exception where _id in (select _id from table_report_exception order by _id asc limit 0," + count + ")";
            PlutoSqliteInstrumentation.execSQL(db, sql);

            Logger.i(TAG, "异常上传成功，共上传 " + count + " 条数据");

        } catch (SQLiteFullException throwable) {

            // Rethrown as a plain Exception; the base class catches it, prints it and skips
            // recording the last-upload time.
            throw new Exception("SQLiteFullException Exception");
        }
    }

    /**
     * Leaves the rows in place, so the next upload reads the same oldest rows again.
     */
    @Override
    protected void dealUploadFail() {

    }

}
