/*
 * Persists V-Track binding events in the binding table of the database that SqliteHelper owns.
 * Every insert goes through insertBindingEvent, which first calls isBindingEventExist, so an event
 * whose five stored fields all match an existing row is not written twice. insertBindingEvents
 * repeats that for each item and counts the successes. queryBindingEvents rebuilds every row into
 * a BindingEvent, parsing the stored path text as a JSON array of PathElement objects, and
 * clearBindingEvents empties the table. A null helper makes each method return -1, 0, null or
 * false without touching the database.
 */
package com.nd.cloudatlas.persist.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.PathElement;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.vtrack.util.VTrackLog;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SqliteVTrackDao implements IVTrackDao {
    private static final String LOGTAG = SqliteVTrackDao.class.getSimpleName();

    private SqliteHelper mSqliteHelper;

    public SqliteVTrackDao(SqliteHelper sqliteHelper) {
        mSqliteHelper = sqliteHelper;
    }

    @Override
    public long insertBindingEvent(BindingEvent event) {
        if (mSqliteHelper == null) return -1;
        long rowId = -1;
        // Returns -1 without writing for a null event, an event that isLegal rejects, or a
        // duplicate. An exception while building or inserting the row is logged and also leaves
        // -1.
        if (event != null && event.isLegal()) {
            boolean exist = isBindingEventExist(event);
            if (exist) {
                VTrackLog.w(LOGTAG, "数据库中已存在" + event);
                return rowId;
            }
            try {
                ContentValues values = new ContentValues();
                values.put("activity_name", event.getActivityName());
                values.put("event_name", event.getEventName());
                values.put("event_code", event.getEventCode());
                values.put("event_type", event.getEventType());
                // The path is stored as the getPathString text, and the duplicate check compares
                // that same text. Two paths whose serialized strings differ therefore count as
                // different events.
                values.put("path", event.getPathString());
                SQLiteDatabase db = mSqliteHelper.getWritableDatabase();
                // rowId takes whatever the insert call returns, which is the new row's id on
                // success.
                rowId = PlutoSqliteInstrumentation.insert(db, SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, null, values);
            } catch (Exception e) {
                LogProxy.e(e.getMessage(), e);
            }
        }
        return rowId;
    }

    @Override
    public int insertBindingEvents(List<BindingEvent> events) {
        if (mSqliteHelper == null) return 0;
        int successCount = 0;
        if (events != null && !events.isEmpty()) {
            for (BindingEvent data : events) {
                // Each item runs the full duplicate check against rows already written, including
                // earlier items from this same list. Example: for three events where the third
                // equals the first, the result is 2, because the third is found and skipped.
                long index = insertBindingEvent(data);
                if (index != -1) {
                    successCount += 1;
                }
            }
        }
        return successCount;
    }

    @Override
    public int clearBindingEvents() {
        if (mSqliteHelper == null) return 0;
        int affectRow = 0;
        try {
            SQLiteDatabase db = mSqliteHelper.getWritableDatabase();
            // A null where clause targets every row of the binding table; the other tables are not
            // touched.
            affectRow = PlutoSqliteInstrumentation.delete(db, SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, null, null);
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        return affectRow;
    }

    @Override
    public List<BindingEvent> queryBindingEvents() {
        if (mSqliteHelper == null) return null;
        List<BindingEvent> results = new ArrayList<>();
        SQLiteDatabase db = mSqliteHelper.getReadableDatabase();
        // The query takes all columns with no selection and no order, so events come back in
        // whatever order SQLite scans the table.
        Cursor cursor = PlutoSqliteInstrumentation.query(db, SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, null, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        BindingEvent event = new BindingEvent();
                        event.setActivityName(cursor.getString(cursor.getColumnIndex("activity_name")));
                        event.setEventName(cursor.getString(cursor.getColumnIndex("event_name")));
                        event.setEventCode(cursor.getString(cursor.getColumnIndex("event_code")));
                        event.setEventType(cursor.getString(cursor.getColumnIndex("event_type")));

                        // The path stays null when the column is null or the text is not a JSON
                        // array. If reading a later element throws JSONException, the list keeps
                        // the elements added before it.
                        List<PathElement> path = null;
                        String json = cursor.getString(cursor.getColumnIndex("path"));
                        if (json != null) {
                            try {
                                JSONArray arr = new JSONArray(json);
                                path = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    PathElement e = new PathElement().createFromJSONObject(arr.getJSONObject(i));
                                    // Elements for which createFromJSONObject returns null are
                                    // left out of the list.
                                    if (e != null) {
                                        path.add(e);
                                    }
                                }
                            } catch (JSONException e) {
                                // Do Nothing
                            }
                        }
                        event.setPath(path);
                        results.add(event);
                    } while (cursor.moveToNext());
                }
            } finally {
                // The finally block closes the cursor even when reading a row throws.
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return results;
    }

    @Override
    public boolean isBindingEventExist(BindingEvent event) {
        if (mSqliteHelper == null) return false;
        boolean result = false;
        if (event == null) return result;
        SQLiteDatabase db = mSqliteHelper.getReadableDatabase();
        String[] columns = new String[]{
                SqliteHelper._ID,
        };
        // All five stored fields must match for a row to count. Only _id is fetched, because the
        // caller needs nothing more than whether such a row exists.
        String selection = "activity_name = ? and event_name = ? and event_code = ? and event_type = ? and path = ? ";
        String[] selectionArgs = new String[]{
                event.getActivityName(),
                event.getEventName(),
                event.getEventCode(),
                event.getEventType(),
                event.getPathString()
        };
        String having = null;
        String groupBy = null;
        String orderBy = null;
        Cursor cursor = PlutoSqliteInstrumentation.query(db, SqliteHelper.TABLE_V_TRACK_BINDING_EVENT, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            try {
                // The result is true when at least one matching row exists; the number of matches
                // does not matter.
                result = cursor.moveToFirst();
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return result;
    }
}
