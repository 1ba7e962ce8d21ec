/*
 * Exercises the database monitor against a student table: onCreate opens one writable
 * SQLiteDatabase through DBHelper, onDestroy closes it, and every operation in between shares that
 * handle. Clicks run inserts (three on an io thread, or directly on the UI thread), queries whose
 * cursors are either closed through the monitoring wrapper or left open, an update followed by a
 * delete, and a divide-by-zero crash. Nearly every statement is routed through
 * PlutoSqliteInstrumentation; further private helpers call that wrapper's other query, insert,
 * replace, delete and execSQL overloads.
 */
package com.nd.apmfunction.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import com.nd.apmfunction.R;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DatabaseActivity extends Activity implements View.OnClickListener{

    /**
     * Opened in onCreate and closed in onDestroy; every helper assumes it is open.
     */
    private SQLiteDatabase mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database);

        findViewById(R.id.btn_insert).setOnClickListener(this);
        findViewById(R.id.btn_insert_in_main).setOnClickListener(this);
        findViewById(R.id.btn_query_closed).setOnClickListener(this);
        findViewById(R.id.btn_query_un_closed).setOnClickListener(this);
        findViewById(R.id.btn_auto).setOnClickListener(this);
        findViewById(R.id.btn_make_crash).setOnClickListener(this);

        // Opens the database synchronously on the UI thread, before any button can be clicked.
        mDatabase = new DBHelper(this).getWritableDatabase();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate failed before the database was assigned.
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_insert) {
            // Three inserts run on Schedulers.io(); the subscriber never emits or completes, so
            // the main-thread action is never invoked.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    for (int i = 0; i <3 ; i++) {
                        insert();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                        }
                    });
        } else if (id == R.id.btn_insert_in_main) {//会在主线程触发慢操作卡顿
            // Same kind of writes run here on the UI thread, giving the monitor slow main-thread
            // database work to record.
            insert();
            insertWithOnConflict();
        } else if (id == R.id.btn_query_closed) {//通常Cursor 使用
            // Both queries go through dealCursor, so every cursor opened here is closed.
            query();
            queryRaw();
        } else if (id == R.id.btn_query_un_closed) {//未关闭CursorleakCanary检测
            queryUnClosed();
            queryRawUnClosed();
        } else if (id == R.id.btn_auto) {
            update();
            deleteData();
        } else if (id == R.id.btn_make_crash) {
            // Throws ArithmeticException from the click handler, crashing the app from this
            // screen.
            int i = 1/0;
        }
    }

    /**
     * Selects every row with the columns in DBHelper.TABLE_COLUMNS and no selection, grouping or
     * ordering; dealCursor reads and closes the cursor.
     */
    private void query() {
        Cursor cursor = PlutoSqliteInstrumentation.query(mDatabase, "student",DBHelper.TABLE_COLUMNS,null, null,null,null,null);
        dealCursor(cursor);
    }

    /**
     * Walks the rows the same way dealCursor does but has no finally block, so the cursor stays
     * open after the method returns.
     */
    private void queryUnClosed() {
        Cursor cursor = PlutoSqliteInstrumentation.query(mDatabase, "student",DBHelper.TABLE_COLUMNS,null, null,null,null,null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                jsonObject.put("name", cursor.getString(cursor.getColumnIndex("name")));
                jsonObject.put("gender", cursor.getInt(cursor.getColumnIndex("gender")));
                jsonObject.put("number", cursor.getString(cursor.getColumnIndex("number")));
                jsonObject.put("score", cursor.getInt(cursor.getColumnIndex("score")));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens one cursor through each query overload of the wrapper and reads or closes none of
     * them; the two overloads taking a CancellationSignal run only on API 16 and above, where that
     * class exists.
     */
    private void queryExtra() {
        Cursor cursor1 = PlutoSqliteInstrumentation.query(mDatabase, "student",DBHelper.TABLE_COLUMNS,
                null, null,null,null,null,null);

        Cursor cursor2 = PlutoSqliteInstrumentation.query(mDatabase,false, "student",DBHelper.TABLE_COLUMNS,
                null, null,null,null,null,null);

        if(Build.VERSION.SDK_INT >= 16){//Android 4.1
            Cursor cursor3 = PlutoSqliteInstrumentation.query(mDatabase,false, "student",DBHelper.TABLE_COLUMNS,
                    null, null,null,null,null,null,new CancellationSignal());
        }

        Cursor cursor4 = PlutoSqliteInstrumentation.queryWithFactory(mDatabase,null,false,
                "student",DBHelper.TABLE_COLUMNS,null, null,null,
                null,null,null);

        if(Build.VERSION.SDK_INT >= 16){//Android 4.1
            Cursor cursor5 = PlutoSqliteInstrumentation.queryWithFactory(mDatabase,
                    null,false, "student",DBHelper.TABLE_COLUMNS,null, null,null,
                    null,null,null,new CancellationSignal());
        }


    }

    /**
     * Runs the same select twice, first through the two-argument rawQuery and, on API 16 and
     * above, through the overload with one more argument, passed as null; dealCursor closes each
     * cursor. An exception from the second query is caught and ignored, leaving the first result
     * in place.
     */
    private void queryRaw() {
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(mDatabase, "select * from student", null);
        dealCursor(cursor);

        try {
            if (Build.VERSION.SDK_INT >= 16) {
                cursor = PlutoSqliteInstrumentation.rawQuery(mDatabase, "select * from student", null, null);
                dealCursor(cursor);
            }
        }catch (Exception e){

        }
    }

    /**
     * The first cursor is read and closed by dealCursor; only the API 16 query's cursor is walked
     * and left open. Below API 16 the loop sees the already closed first cursor, and whatever that
     * throws ends in the outer catch.
     */
    private void queryRawUnClosed() {
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(mDatabase, "select * from student", null);
        dealCursor(cursor);

        try {
            if (Build.VERSION.SDK_INT >= 16) {
                cursor = PlutoSqliteInstrumentation.rawQuery(mDatabase, "select * from student", null, null);
            }

            try {
                while (cursor != null && cursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                    jsonObject.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    jsonObject.put("gender", cursor.getInt(cursor.getColumnIndex("gender")));
                    jsonObject.put("number", cursor.getString(cursor.getColumnIndex("number")));
                    jsonObject.put("score", cursor.getInt(cursor.getColumnIndex("score")));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }catch (Exception e){


        }



    }

    /**
     * Opens cursors through both rawQueryWithFactory overloads with a null factory, the longer one
     * only on API 16 and above; neither cursor is read or closed.
     */
    private void rawQueryWithFactory() {
        Cursor cursor1 = PlutoSqliteInstrumentation.rawQueryWithFactory(mDatabase, null, "select * from student", null,null);

        if(Build.VERSION.SDK_INT >= 16){//Android 4.1
            Cursor cursor2 = PlutoSqliteInstrumentation.rawQueryWithFactory(mDatabase,
                    null, "select * from student", null,null,null);
        }


    }

    /**
     * Reads each row into a throwaway JSONObject, touching every column without keeping any data,
     * then closes the cursor through the wrapper in finally, even after an exception; a null
     * cursor is skipped by both the loop and the close.
     */
    private void dealCursor(Cursor cursor) {
        try {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                jsonObject.put("name", cursor.getString(cursor.getColumnIndex("name")));
                jsonObject.put("gender", cursor.getInt(cursor.getColumnIndex("gender")));
                jsonObject.put("number", cursor.getString(cursor.getColumnIndex("number")));
                jsonObject.put("score", cursor.getInt(cursor.getColumnIndex("score")));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
    }

    /**
     * Reads the clock three separate times, so fields can differ by a millisecond; if the clock
     * reads 1001 ms each time, name is peter1001, gender is 0 because 1001 is odd, and number is
     * 1001. No id is set, and score is stored as the string "100".
     */
    public ContentValues constructContentValues(){
        ContentValues values = new ContentValues();
        values.put("name", "peter"+System.currentTimeMillis());
        values.put("gender", System.currentTimeMillis()%2==0 ? 1 : 0);
        values.put("number", System.currentTimeMillis());
        values.put("score", "100");
        return values;
    }

    private void insert() {

        ContentValues values = constructContentValues();

        PlutoSqliteInstrumentation.insert(mDatabase, "student", null, values);
    }

    /**
     * Writes the same fixed row with id "0" four times, alternating insertWithOnConflict using
     * CONFLICT_IGNORE with a plain insert, so repeated ids meet both conflict paths of the
     * wrapper.
     */
    private void insertWithOnConflict() {

        ContentValues values = new ContentValues();
        values.put("id", "0");
        values.put("name", "peter");
        values.put("gender", 1);
        values.put("number", "0000000000000000000");
        values.put("score", "100");
        PlutoSqliteInstrumentation.insertWithOnConflict(mDatabase, "student", null, values,SQLiteDatabase.CONFLICT_IGNORE);

        PlutoSqliteInstrumentation.insert(mDatabase, "student", null, values);


        // Re-puts identical values into the same ContentValues, so this block repeats the first
        // pair of calls unchanged.
        values.put("id", "0");
        values.put("name", "peter");
        values.put("gender", 1);
        values.put("number", "0000000000000000000");
        values.put("score", "100");
        PlutoSqliteInstrumentation.insertWithOnConflict(mDatabase, "student", null, values,SQLiteDatabase.CONFLICT_IGNORE);

        PlutoSqliteInstrumentation.insert(mDatabase, "student", null, values);

    }

    /**
     * Inserts a time-based row through the wrapper's insertOrThrow; nothing here catches what it
     * throws.
     */
    private void insertOrThrow() {
        ContentValues values = constructContentValues();
        PlutoSqliteInstrumentation.insertOrThrow(mDatabase, "student", null, values);
    }

    /**
     * Matches name exactly, so only rows named peter, as written by insertWithOnConflict, are
     * deleted; rows from constructContentValues have the time appended and stay.
     */
    private void deleteData(){
        String whereClause= "name = ?";
        String whereArgs[] = new String[]{"peter"};
        PlutoSqliteInstrumentation.delete(mDatabase,"student", whereClause, whereArgs);
    }

    /**
     * Renames rows named lemon to update, first through the wrapper and then directly on mDatabase
     * with CONFLICT_IGNORE, bypassing the wrapper; once the first call has renamed them, the
     * second finds no lemon rows unless the first was rejected.
     */
    private void update() {

        ContentValues values = new ContentValues();
        values.put("name", "update");
        values.put("gender", 1);
        values.put("number", "201804111048");
        values.put("score", "100");
        String whereClause= "name = ?";
        String[] whereArgs = new String[]{"lemon"};
        PlutoSqliteInstrumentation.update(mDatabase, "student", values, whereClause, whereArgs);

        mDatabase.updateWithOnConflict("student", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Runs the same row through the wrapper's replace and then its replaceOrThrow.
     */
    private void replace() {

        ContentValues values = new ContentValues();
        values.put("name", "update");
        values.put("gender", 1);
        values.put("number", "201804111048");
        values.put("score", "100");
        PlutoSqliteInstrumentation.replace(mDatabase, "student",null, values);

        PlutoSqliteInstrumentation.replaceOrThrow(mDatabase, "student", null, values);
    }

    /**
     * A null where clause deletes every row of student.
     */
    private void delete() {
        PlutoSqliteInstrumentation.delete(mDatabase,"student", null, null);
    }

    /**
     * Runs one select through both execSQL overloads of the wrapper, the second with null bind
     * arguments.
     */
    private void execSQL() {

        String sql = "select * from student";
        PlutoSqliteInstrumentation.execSQL(mDatabase, sql);
        PlutoSqliteInstrumentation.execSQL(mDatabase, sql, null);
    }
}
