/*
 * Collects the oldest FATAL-level exception rows from table_report_exception into a JSON array
 * string, stopping at a row limit and a byte budget. Each row's extras blob is read back as a
 * Java-serialized Map and nested as a JSON object. The shared count field records how many rows
 * this read used up, including rows that failed to convert. After a successful upload,
 * dealUploadSuccess deletes that many oldest FATAL rows, so queryContent must run first and both
 * must use the same filter and order.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExcLevel;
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
 * @see AbsReport
 *
 */
public class PartReport extends AbsReport {

	public PartReport(Context context, String serverUrl, ITask task) {
		super(context, serverUrl, task);
	}
	
	@Override
	protected String queryContent(Context context, int limit, int fixedLen) {
		
		Cursor cursor = null;
		
		// Each invalid argument returns null instead of an empty array, so the caller has no
		// content to send.
		if (context == null) {
			
			Logger.e(TAG, "context 为空，无法从数据库中获取数据");
			return null;
		}
		
		if (limit <= 0) {
			
			Logger.e(TAG, "limit 不合法，无法从数据库中获取数据");
			return null;
		}
		
		if (fixedLen <= 0) {
			
			Logger.e(TAG, "size 不合法，无法从数据库中获取数据");
			return null;
		}
		
		SQLiteDatabase db = null;
		DatabaseHelper dbInstall = null;
		
		dbInstall = DatabaseHelper.instance(context);
		db = dbInstall.getReadableDatabase();
		
		try {
			
			// limit is joined into the SQL text directly; the checks above ensure it is a positive
			// int. Ordering by _id ascending is what lets the later delete remove exactly the rows
			// read here.
			cursor = PlutoSqliteInstrumentation.rawQuery(db, "select * from table_report_exception where level = ?  order by _id asc limit " + limit, new String[] {ExcLevel.FATAL.toString()});
		} catch (final SQLiteFullException e) {
			
			Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
			// On any query failure the cursor stays null and the method falls through to return
			// null.
			cursor = null;
		} catch (Exception e) {
			
			Logger.w(TAG, "queryContent 其他异常：" + e.getMessage());
			cursor = null;
		}
		
		/*
		 * create JSONArray
		 */
		final JSONArray ja = new JSONArray();
		
		if (cursor != null) {
			
			// count is reset for each read because dealUploadSuccess deletes exactly this many
			// rows.
			count = 0;
			
			long timestamp = 0;
			String level = null;
			String logger = null;
			String message = null;
			String errorCode = null;
			String errorStack = null;
			String traceId = null;
			byte[] extras = null;
			
			int tempLength = 0;
			
			while (cursor.moveToNext()) {
				
				try {
					
					timestamp = cursor.getLong(cursor
							.getColumnIndex("timestamp"));
					level = cursor.getString(cursor
							.getColumnIndex("level"));
					logger = cursor.getString(cursor
							.getColumnIndex("logger"));
					message = cursor.getString(cursor
							.getColumnIndex("message"));
					errorCode = cursor.getString(cursor
							.getColumnIndex("error_code"));
					errorStack = cursor.getString(cursor
							.getColumnIndex("error_stack"));
					traceId = cursor.getString(cursor
							.getColumnIndex("trace_id"));
					extras = cursor.getBlob(cursor
							.getColumnIndex("extras"));

					Map<String, Object> mp = null;

					// extras is stored as a serialized Map; a failed read or cast is caught below
					// like any other bad row.
					if (extras != null) {
						ByteArrayInputStream bais = new ByteArrayInputStream(
								extras);
						ObjectInputStream ois = new ObjectInputStream(bais);
						mp = (Map<String, Object>) ois.readObject();
					}
					
					final JSONObject jo = new JSONObject();
					
					jo.put("timestamp", timestamp);
					jo.put("level", level);
					jo.put("logger", logger);
					jo.put("message", message);
					jo.put("error_code", errorCode);
					jo.put("error_stack", errorStack);
					jo.put("trace_id", traceId);
					if (mp == null) {
						jo.put("extras", null);
					} else {
						jo.put("extras", map2JSONObject(mp));
					}
					
					// The running total includes the current row and uses its encoded byte length.
					// With fixedLen 1000 and rows of 400, 400 and 300 bytes, the third row brings
					// the total to 1100, so the loop stops with two rows in the array and count 2.
					tempLength += jo.toString().getBytes().length;
					// The row that pushes the total past fixedLen is not added to the array. A
					// first row that alone exceeds fixedLen is counted, so it is deleted rather
					// than blocking every later upload.
					if (tempLength > fixedLen) {
						if (ja.length() == 0) {
							count++;
						}
						break;
					}
					
					count++;
					ja.put(jo);
				} catch (final IOException e) {
					
					Logger.w(TAG, "IOException, e = " + e.getMessage());
					count++;
				} catch (final ClassNotFoundException e) {
					
					Logger.w(TAG, "ClassNotFoundException, e = " + e.getMessage());
					count++;
				} catch (final JSONException e) {
					
					Logger.w(TAG, "JSONException, e = " + e.getMessage());
					count++;
				}
			}
			
			Logger.i(TAG, "totalLength = " + tempLength);
			
			PlutoSqliteInstrumentation.cursorClose(cursor);
			
			// If no row fits or none exist, this is an empty JSON array rather than null.
			return ja.toString();
		}
		
		return null;
	}

	@Override
	protected void dealUploadSuccess() throws Throwable {
		
		try {
			
			/*
			 * 删除掉已经上报的异常
			 */
			DatabaseHelper dbInstall = DatabaseHelper.instance(ctx);
			SQLiteDatabase db = dbInstall.getWritableDatabase();
			// The subquery picks the first count FATAL rows by _id, the same rows queryContent
			// read; with count 0 nothing is deleted.
			PlutoSqliteInstrumentation.execSQL(db, "delete from table_report_exception where _id in ( select _id from table_report_exception where level = ?  order by _id asc limit 0," + count + ")", new String[] {ExcLevel.FATAL.toString()});
			Logger.i(TAG, "异常上传成功，共上传 " + count + " 条数据");
		} catch (final SQLiteFullException e) {
			
			// A full-disk error is rethrown as a plain Exception, so the caller sees the cleanup
			// as failed.
			throw new Exception("SQLiteFullException Exception");
		}
	}
	
	@Override
	protected void dealUploadFail() {
		// do nothing
	}
}
