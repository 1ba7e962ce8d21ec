package com.nd.android.coresdk.message.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.repair.RepairTools;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.common.tools.RxUtils;
import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.common.utils.storage.StorageUtils;

import java.io.File;

public class MessageTableChecker {
	
	/**
	 * App version code of the last finished integrity check.
	 */
	private static final String KEY_LAST_CHECK_VERSION = "KEY_LAST_CHECK_VERSION";
	
	/**
	 * Nonzero means a repair is pending; the value is the duration from getCompleteDuration.
	 */
	public static final String KEY_NEED_REPAIR_DB = "KEY_NEED_REPAIR_DB";
	
	public static final String KEY_COPY_BROKEN_DB = "KEY_COPY_BROKEN_DB";
	
	/**
	 * Returns true only when a pending repair was started; it also stores the duration as
	 * COMPLETE_DURATION, resets maxInboxIdLastTime to 0 and then clears the flag, so each flag
	 * triggers one repair.
	 */
	public static boolean repair() {
		long repairFlag = IMSharedPreferenceUtils.getLong(KEY_NEED_REPAIR_DB, 0);
		if (repairFlag != 0) {
			LogProxy.d("DB_REPAIR","repair");
			RepairTools.startRepair();
			IMSharedPreferenceUtils.saveLong("COMPLETE_DURATION", repairFlag);
			IMSharedPreferenceUtils.saveLong("maxInboxIdLastTime", 0);
			IMSharedPreferenceUtils.saveLong(KEY_NEED_REPAIR_DB, 0);
			return true;
		}
		return false;
	}
	
	public static void QATest() {
		int qaFlag = IMSharedPreferenceUtils.getInt(KEY_COPY_BROKEN_DB, 0);
		// Type 1 overwrites the current user's database and then deletes the default one; any
		// other positive type overwrites the default database.
		if (qaFlag > 0) {
			LogProxy.d("DB_REPAIR","QA TEST");
			if (copyBrokenDb(qaFlag)) {
				Context context = IMSDKGlobalVariable.getContext();
				if (qaFlag == 1) {
					File dbFile = context.getDatabasePath(IMSDKGlobalVariable.getDefaultDbName());
					IMDbUtils.deleteDbFile(dbFile);
				}
				// A stored version of 0 makes the next integrityCheck run again, unless the app's
				// version code is itself 0.
				IMSharedPreferenceUtils.saveInt(KEY_LAST_CHECK_VERSION, 0);
			}
			// Cleared whether or not the copy worked, so the test runs once.
			IMSharedPreferenceUtils.saveInt(KEY_COPY_BROKEN_DB, 0);
		}
	}
	
	public static void integrityCheck(final SQLiteDatabase db) {
		int lastCheckVersion = IMSharedPreferenceUtils.getInt(KEY_LAST_CHECK_VERSION, 0);
		final int versionCode = SystemAndAppInfoUtil.getAppVersionCode(IMSDKGlobalVariable.getContext());
		if (versionCode == lastCheckVersion) {
			LogProxy.d("DB_REPAIR","integrityCheck:already checked by same version code:" + versionCode);
			return;
		}
		// The check runs later on an IO thread against the same db handle.
		RxUtils.runOnIo(new RxUtils.RxIOAction() {
			@Override
			public void call() {
				startCheck(versionCode, db);
			}
		});
	}
	
	private static void startCheck(int versionCode, SQLiteDatabase db) {
		LogProxy.d("DB_REPAIR","start integrity_check");
		Cursor cursor = null;
		try {
			StringBuilder sb = new StringBuilder("");
			cursor = PlutoSqliteInstrumentation.rawQuery(db, "pragma integrity_check", null);
			if (cursor != null) {
				// Rows are read until "ok"; every other row is collected as comma-separated error
				// text, so empty text means a clean result or no cursor.
				while (cursor.moveToNext()) {
					String msg = cursor.getString(0);
					if ("ok".equalsIgnoreCase(msg)) {
						break;
					}
					sb.append(msg).append(",");
				}
			}
			if (!TextUtils.isEmpty(sb.toString())) {
				String error = "integrity_check failed for user:" + IMSDKGlobalVariable.getCurrentUri() + ",error:" + sb.toString();
				LogProxy.e("DB_REPAIR",error);
				ErrorUtils.uploadError("coresdk-impl", 1, error);
				setRepairFlag(getCompleteDuration(db));
			}
			// Saved even after a failure, so the same version does not check again; an exception
			// skips this, so the next call retries.
			IMSharedPreferenceUtils.saveInt(KEY_LAST_CHECK_VERSION, versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
	}
	
	public static void setRepairFlag(long flag) {
		LogProxy.d("DB_REPAIR","setRepairFlag:"+flag);
		IMSDKGlobalVariable.setDbError(true);
		IMSharedPreferenceUtils.saveLong(KEY_NEED_REPAIR_DB, flag);
	}
	
	/**
	 * Returns the absolute path of fileName in the cache dir, or "" when there is no context or
	 * the path cannot be built.
	 */
	private static String getPath(String fileName) {
		Context context = IMSDKGlobalVariable.getContext();
		if (context != null) {
			try {
				return new File(context.getCacheDir(), fileName).getAbsolutePath();
			} catch (Throwable e) {
				return ""; 
			}	
		}
		return "";
	}
	
	/**
	 * The target file is deleted before copying, and the result is the copy's success; a missing
	 * SD card, a missing or empty source file, or any exception returns false.
	 */
	private static boolean copyBrokenDb(int type) {
		File dbFile;
		if (type == 1) {
			dbFile = IMSDKGlobalVariable.getContext().getDatabasePath(IMSDKGlobalVariable.getCurrentUri());
		} else {
			dbFile = IMSDKGlobalVariable.getContext().getDatabasePath(IMSDKGlobalVariable.getDefaultDbName());
		}
		try {
			if (StorageUtils.isSdCardExist()) {
				String path = getPath("broken");
				if (TextUtils.isEmpty(path)) {
					return false;
				}
				File tempFile = new File(path);
				if (tempFile.exists() && tempFile.length() > 0) {
					IMDbUtils.deleteDbFile(dbFile);
					LogProxy.d("DB_REPAIR","broken db copied");
					return IMFileUtils.copyFile(path, dbFile.getAbsolutePath());
				} else {
					LogProxy.e("DB_REPAIR","file not exists: "+path);
				}
			} else {
				LogProxy.e("DB_REPAIR","sd card not found");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static long getCompleteDuration(SQLiteDatabase db) {
		long duration = 0L;
		Cursor cursor = null;
		try {
			// Any failure here, including an empty messages table where reading the first row
			// throws, leaves duration at 0.
			cursor = PlutoSqliteInstrumentation.rawQuery(db, "select time from messages order by time asc limit 1", null);
			if (cursor != null) {
				cursor.moveToFirst();
				long time = cursor.getLong(0);
				// The upper 32 bits of the oldest message's time are treated as seconds; for
				// example, (1,700,000,000 << 32) | 5 gives 1,700,000,000.
				duration = time >> 32;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		long currentTime = System.currentTimeMillis() / 1000;
		// Seconds from the oldest message to now, then clamped to [MIN_COMPLETE_DURATION,
		// MAX_COMPLETE_DURATION]; with duration still 0 this is the full current epoch seconds
		// before clamping.
		duration = currentTime - duration;
		if (duration < MessageCompleteManager.MIN_COMPLETE_DURATION) {
			duration = MessageCompleteManager.MIN_COMPLETE_DURATION;
		} else if (duration > MessageCompleteManager.MAX_COMPLETE_DURATION) {
			duration = MessageCompleteManager.MAX_COMPLETE_DURATION;
		}
		return duration;
	}
	
}
