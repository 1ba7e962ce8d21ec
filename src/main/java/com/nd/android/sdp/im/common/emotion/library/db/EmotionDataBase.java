/*
 * Opens a per-user SQLite database holding one table of ordered emotion groups through a lazily
 * created singleton. The first getInstance call builds a DatabaseHelper from the application
 * context and keeps one writable connection in static fields, which getDb hands out and close
 * shuts along with the helper. The database name reads the current user id once, when the class is
 * initialised, so later user switches in the same process do not change it. Any version change
 * drops the table and creates it again.
 */
package com.nd.android.sdp.im.common.emotion.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.AppFactory;

@Deprecated
public class EmotionDataBase {

	private static final String DATABASE_NAME = "database_emotion_" + ImUtil.getCurrentUid();
	private static final int DATABASE_VERSION = 3;
	private static EmotionDataBase INSTANCE = null;
	private static DatabaseHelper mOpenHelper = null;
	private static SQLiteDatabase mDataBase;
	private static String mDataBaseName = DATABASE_NAME;

	// 私有化构造方法
	private EmotionDataBase() {
		mOpenHelper = new DatabaseHelper(AppFactory.instance().getApplicationContext());
		mDataBase = mOpenHelper.getWritableDatabase();
	}

	/**
	 * Synchronized, so concurrent first calls build only one instance and open only one
	 * connection.
	 */
	public static synchronized EmotionDataBase getInstance() {
		if (null == INSTANCE)
			INSTANCE = new EmotionDataBase();
		return INSTANCE;
	}

	/**
	 * INSTANCE is not cleared here, so a later getInstance returns this same object and getDb
	 * returns this same connection object.
	 */
	public void close() {
		mDataBase.close();
		mOpenHelper.close();
	}

	public SQLiteDatabase getDb() {
		return mDataBase;
	}

	public String getDbName() {
		return mDataBaseName;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context, String name,
								SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		public DatabaseHelper(Context context, String name, int version) {
			this(context, name, null, version);
		}

		public DatabaseHelper(Context context) {
			this(context, mDataBaseName, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql1 = "CREATE TABLE IF NOT EXISTS table_ordered_group" +
					"(groupId TEXT,"
					+ "userId INTEGER,"
					+ "groupPath TEXT,"
					+ "_env TEXT,"
					+ "_create_time INTEGER,"
					+ "groupOrder INTEGER);";
			PlutoSqliteInstrumentation.execSQL(db, sql1);
		}

		@Override
		public synchronized void close() {
			super.close();
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every upgrade runs the same steps whatever oldVersion is: the table and all its rows
			// are dropped, then the same columns are created again, so any stored group orders are
			// lost.
			PlutoSqliteInstrumentation.execSQL(db, "drop table table_ordered_group");
			String sql1 = "CREATE TABLE IF NOT EXISTS table_ordered_group" +
					"(groupId TEXT," + "userId INTEGER," +
					"groupPath TEXT," + "_env TEXT,"
					+ "_create_time INTEGER,"
					+ "groupOrder INTEGER);";
			PlutoSqliteInstrumentation.execSQL(db, sql1);
		}

	}

}
