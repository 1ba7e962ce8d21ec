/*
 * Defines and migrates the SQLite database cloud_atlas.db that holds the SDK's local records:
 * session status, login history, custom events, errors, device info and V-Track binding events.
 * SQLiteOpenHelper calls onCreate for a new database and onUpgrade when the stored version is
 * below DB_VERSION. Both build tables through the private create methods, each of which runs one
 * DDL statement through PlutoSqliteInstrumentation.execSQL. Every table has an autoincrement _id
 * key and ends with the shared extra and state columns. SqliteVTrackDao uses _ID and the binding
 * table name from here to reach the same table.
 */
package com.nd.cloudatlas.persist.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * These names are shared with the daos in this package, so renaming one changes which table
     * they query; tables already on disk keep their old names.
     */
    static final String _ID = "_id";
    static final String TABLE_EVENT = "event";
    static final String TABLE_DEVICE = "device";
    static final String TABLE_ERROR = "error";
    static final String TABLE_LOGIN_HIS = "login_his";
    static final String TABLE_SESSION_STATUS = "session_status";

    //V-Track
    public static final String TABLE_V_TRACK_BINDING_EVENT = "v_track_binding_event";

    // 状态列
    private static final String STATE = "state";

    // 扩展字段
    private static final String EXTRA = "extra";

    private static final String DB_NAME = "cloud_atlas.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for existing databases. onUpgrade
     * rebuilds the device table only when newVersion is exactly 3, so a later version needs its
     * own branch there.
     */
    private static final int DB_VERSION = 3;

    public SqliteHelper(final Context context) {
        // No cursor factory is passed, so the default cursor type is used. The database is opened
        // on the first getReadableDatabase or getWritableDatabase call, and that is when onCreate
        // or onUpgrade runs.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        LogProxy.d("SqliteHelper.onCreate, DB_VERSION = " + DB_VERSION);
        // All tables except the device one use "create table if not exists". The device table
        // uses plain "create table" and only succeeds when it is not already present.
        createTableOfSessionStatus(db);
        createTableOfLoginHis(db);
        createTableOfEvent(db);
        createTableOfError(db);
        // This line is also reached from onUpgrade right after the device table is dropped, which
        // is what lets the plain create run there.
        createTableOfDeviceInfo(db);
        createTableOfVTrackBindingEvent(db);
    }

    /**
     * 数据库升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogProxy.d("SqliteHelper.onUpgrade, oldVersion = " + oldVersion + ", newVersion = " + newVersion);

        // Runs on every upgrade, because newVersion exceeds an oldVersion of at least 1 and so is
        // always at least 2. The if-not-exists statement leaves an existing binding table and its
        // rows as they are.
        if (newVersion >= 2) {
            createTableOfVTrackBindingEvent(db);
        }

        // Example: going from version 1 or 2 to 3 drops the device table with all its rows, then
        // onCreate rebuilds it with the current columns. The other tables keep their data because
        // their creates are if-not-exists, and the binding table made just above is skipped a
        // second time.
        if (oldVersion <= 2 && newVersion == 3) {
            // 删除旧的device表
            PlutoSqliteInstrumentation.execSQL(db, "drop table if exists " + TABLE_DEVICE);
            // 重新建表
            onCreate(db);
        }
    }

    /**
     * 用户在线行为状态表
     */
    private void createTableOfSessionStatus(SQLiteDatabase db) {
        // With if-not-exists this does nothing when the table already exists, so changing the
        // columns here does not change existing databases unless onUpgrade also handles it.
        PlutoSqliteInstrumentation.execSQL(db, "create table if not exists " + TABLE_SESSION_STATUS + "(" //
                + _ID + " integer primary key autoincrement, " //
                + "session_id varchar(64), " //
                + "session_status integer, " //
                + "user_id varchar(64), " //
                + "app_ver varchar(64), " //
                + "is_register integer, " //
                + "time integer, " //
                + "time_format varchar(64), " //
                + "ip varchar(64), " //
                + "gps varchar(64), " //
                + "network_type varchar(64), " //
                + "battery integer, " //
                + "remain_ram varchar(64), " //
                + EXTRA + " text, " //
                + STATE + " integer )");
    }

    /**
     * 用户登录历史表
     */
    private void createTableOfLoginHis(SQLiteDatabase db) {
        PlutoSqliteInstrumentation.execSQL(db, "create table if not exists " + TABLE_LOGIN_HIS + "(" //
                + _ID + " integer primary key autoincrement, " //
                + "userId varchar(64), " //
                + "type integer, " //
                + "provider varchar(64), " //
                + "time integer, " //
                + "timeFormat varchar(64), " //
                + "session_id varchar(64), " //
                + EXTRA + " text, " //
                + STATE + " integer )");
    }

    /**
     * 用户自定义事件表
     */
    private void createTableOfEvent(SQLiteDatabase db) {
        PlutoSqliteInstrumentation.execSQL(db, "create table if not exists " + TABLE_EVENT + "(" //
                + _ID + " integer primary key autoincrement, " //
                + "id varchar(64), " //
                + "userId varchar(64), " //
                + "app_ver varchar(64), " //
                + "time integer, " //
                + "timeFormat varchar(64), " //
                + "value text, " //
                + EXTRA + " text, " //
                + STATE + " integer )");
    }

    /**
     * 用户应用错误表
     */
    private void createTableOfError(SQLiteDatabase db) {
        PlutoSqliteInstrumentation.execSQL(db, "create table if not exists " + TABLE_ERROR + "(" //
                + _ID + " integer primary key autoincrement, " //
                + "type integer, " //
                + "app_ver varchar(64), " //
                + "time integer, " //
                + "timeFormat varchar(64), " //
                + "msg text, " //
                + "value text, " //
                + EXTRA + " text, " //
                + STATE + " integer )");
    }

    /**
     * 设备信息表
     */
    private void createTableOfDeviceInfo(SQLiteDatabase db) {
        // This is the only create without if-not-exists, and these are the columns device rows get
        // after the version-3 rebuild in onUpgrade.
        PlutoSqliteInstrumentation.execSQL(db, "create table " + TABLE_DEVICE + "(" //
                + _ID + " integer primary key autoincrement, " //
                + "brand varchar(64), " //
                + "model varchar(64), " //
                + "capacity varchar(64), " //
                + "carrier varchar(64), " //
                + "channelId varchar(64), " //
                + "cpu varchar(64), " //
                + "cpuCoreNumber integer, " //
                + "cpuFrequency integer, " //
                + "curBattery integer , " //
                + "lang varchar(64), " //
                + "manufacturer varchar(64), " //
                + "network varchar(64), " //
                + "ram varchar(64), " //
                + "remainRam varchar(64), " //
                + "screenWidth integer , " //
                + "screenHeight integer , " //
                + "validSince integer, " //
                + "validSinceFormat varchar(64), " //
                + "systemName varchar(64), " //
                + "systemVersion varchar(64), " //
                + EXTRA + " text, " //
                + STATE + " integer )");
    }

    /**
     * events-binding 表
     */
    private void createTableOfVTrackBindingEvent(SQLiteDatabase db) {
        // The columns match the keys SqliteVTrackDao writes and reads. path holds text that the
        // dao stores from getPathString and parses back as a JSON array of path elements.
        PlutoSqliteInstrumentation.execSQL(db, "create table if not exists " + TABLE_V_TRACK_BINDING_EVENT + "(" //
                + _ID + " integer primary key autoincrement, "//
                + "activity_name varchar(64), "//
                + "event_name varchar(64), "//
                + "event_code varchar(64), "//
                + "event_type varchar(64), "//
                + "path text, " //
                + EXTRA + " text, " //
                + STATE + " integer )");
    }
}
