/*
 * Reads the emotion database's table of installed emotion packages and returns its rows as JSON
 * objects, string arrays, paths or single values. Each public method opens the database through
 * SmileyManager and runs one query through the instrumented query helper. It copies the needed
 * columns out, then in its finally block closes the cursor and then the database, so no cursor or
 * connection outlives a call. All methods are static synchronized on this class, so these
 * open/close pairs never overlap with each other. Failures are printed and replaced by a fallback
 * return value (null, "" or 0) instead of being thrown.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.EmotionPackagesTable;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.InstalledEmotionTable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstalledEmotionDao {

	/**
	 * Installed-package table name, visible to the rest of the package;
	 * getAllInstalledEmotionWithPosition also uses it to qualify columns in its join.
	 */
	protected static final String TABLE_INSTALLED_EMOTION = "t_Installed_emotion";

	/**
	 * The private constructor keeps the class from being instantiated, so it is used only through
	 * its static methods.
	 */
	private InstalledEmotionDao() {
	}

    /**
     * 获取当前用户已下载的表情包列表
     */
    public static synchronized List<JSONObject> getAllInstalledEmotion(Context context) {
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            // No selection or arguments, so every row comes back with all columns, whatever user
            // or environment it belongs to.
            cursor = PlutoSqliteInstrumentation.query(db,TABLE_INSTALLED_EMOTION, null, null, null, null, null, null);
            // An empty table yields null rather than an empty list, so callers must check for null
            // both here and after a failure.
            if (!cursor.moveToFirst())
                return null;
            List<JSONObject> list = new ArrayList<>();
            JSONObject obj = null;
            do {
                obj = buildInstalledEmotionRecord(cursor);
                // The row builder returns null only for a null or closed cursor. A missing column
                // throws instead, and the catch then turns the whole call into null.
                if (obj != null)
                    list.add(obj);
            } while (cursor.moveToNext());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                PlutoSqliteInstrumentation.cursorClose(cursor);
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return null;

	}

    /**
     * 取得指定用户安装的表情包目录路径
     *
     * @param uid
     *            用户ID 参考 Chat Userid
     */
    public static synchronized String getUserEmotionAbsPath(Context context, String uid, String env) {
        String path = "";
        SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            // Rows are matched on both user id and environment, so the same user in two
            // environments keeps separate packages.
            String where = "_uid=? and _env=?";
            String[] args = { uid, env };
            cursor = PlutoSqliteInstrumentation.query(db,TABLE_INSTALLED_EMOTION, null, where, args, null, null, null);
            // Only the first matching row is read, on the assumption that all of a user's packages
            // share one parent directory. With no match the path stays "".
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.PATH));
            }
            // keep only the parent directory
            int lastIndex = path.lastIndexOf("/");
            // Requiring an index above 0 leaves a path with no slash, or one whose only slash
            // comes first, unchanged. For example "a/b/pkg1" becomes "a/b", while "/pkg1" stays as
            // it is.
            if (lastIndex > 0)
                path = path.substring(0, lastIndex);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                PlutoSqliteInstrumentation.cursorClose(cursor);
            SmileyManager.getInstance().closeEmotionDatabase();
        }
        return path;
    }

	/**
	 * 取得指定用户安装的表情包id集合
	 * 
	 * @param uid
	 *            用户ID 参考 Chat Userid
	 */
	public static synchronized String[] getUserEmotionPkgIds(Context context, String uid, String env) {
		SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
        List<String> list = new LinkedList<String>();
        Cursor cursor = null;
        try {
            String where = "_uid=? and _env=?";
            String[] args = { uid, env };
            cursor = PlutoSqliteInstrumentation.query(db,TABLE_INSTALLED_EMOTION, null, where, args, null, null, null);
            // No match leaves the list empty, so the result is a zero-length array. Null is
            // returned only when an exception is caught.
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.PKG_ID)));
                } while (cursor.moveToNext());
            }
            String[] result = new String[list.size()];
            // Passing a presized array lets toArray fill it in place and return it.
            return list.toArray(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
                PlutoSqliteInstrumentation.cursorClose(cursor);
            SmileyManager.getInstance().closeEmotionDatabase();
		}
		return null;
	}

	/**
	 * 获取会话表情包的位置
	 */
	public static synchronized int getPositionByPkgId(Context context,String uid, String env,
			String pkgId) {
		SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
		List<String> list = new LinkedList<String>();
		// The package id column name is concatenated into the clause, while the values are still
		// bound through the ? placeholders in the order uid, pkgId, env.
		String where = "_uid=? and " +  InstalledEmotionTable.PKG_ID +"=? and _env=?";
		String[] args = { uid, pkgId, env };
		Cursor cursor = null;
		try {
			cursor = PlutoSqliteInstrumentation.query(db,TABLE_INSTALLED_EMOTION, null, where, args,
					null, null, null);
			if (cursor.moveToFirst()) {
				// Only the first match is read. The finally block still runs after this return, so
				// the cursor and database are closed.
				return cursor.getInt(cursor.getColumnIndexOrThrow("position"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
				PlutoSqliteInstrumentation.cursorClose(cursor);
			SmileyManager.getInstance().closeEmotionDatabase();
		}
		// A missing row or a failure returns 0, the same value a stored position of 0 would give,
		// so callers cannot tell the two cases apart.
		return 0;
	}
	
	public static synchronized long getCreateTimeByPkgId(Context context,String uid, String env,
			String pkgId) {
			SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
			List<String> list = new LinkedList<String>();
			String where = "_uid=? and " +  InstalledEmotionTable.PKG_ID +"=? and _env=?";
			String[] args = { uid, pkgId, env };
			Cursor cursor = null;
			try {
				cursor = PlutoSqliteInstrumentation.query(db,TABLE_INSTALLED_EMOTION, null, where, args,
						null, null, null);
				if (cursor.moveToFirst()) {
					return cursor.getLong(cursor.getColumnIndexOrThrow("_create_time"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed())
					PlutoSqliteInstrumentation.cursorClose(cursor);
				SmileyManager.getInstance().closeEmotionDatabase();
			}
			// As with the position lookup, 0 stands for both "not found" and "failed".
			return 0;
		}

    /**
     * Copies the cursor's current row into a JSON object without moving the cursor, so the
     * caller's do/while loop controls iteration. A JSONException is only printed, and the object
     * may then be missing keys.
     */
    private static synchronized JSONObject buildInstalledEmotionRecord(Cursor cursor) {
        if (cursor == null || cursor.isClosed())
            return null;
        // Each getColumnIndexOrThrow throws if the column is absent, and that exception goes up to
        // the caller's catch.
        long uid = cursor.getLong(cursor.getColumnIndexOrThrow("_uid"));
        long createTime = cursor.getLong(cursor.getColumnIndexOrThrow("_create_time"));
        long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("_modify_time"));
        String env = cursor.getString(cursor.getColumnIndexOrThrow("_env"));
        String pkgId = cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.PKG_ID));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(InstalledEmotionTable.PATH));
        int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
        JSONObject obj = new JSONObject();
        try {
            obj.put("_uid", uid);
            obj.put(InstalledEmotionTable.PKG_ID, pkgId);
            obj.put("_create_time", createTime);
            obj.put("_modify_time", modifyTime);
            obj.put("_env", env);
			obj.put(InstalledEmotionTable.PATH, path);
			obj.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

	public static synchronized List<JSONObject> getAllInstalledEmotionWithPosition(
            Context context) {
		SQLiteDatabase db = SmileyManager.getInstance().openEmotionDatabase(context);
		Cursor cursor = null;
		try {
			String pkgId = EmotionPackagesTable.PKG_ID;// e.pkg_id
			String installPkgId = InstalledEmotionTable.PKG_ID;// i.pkg_id
			String uid = "_uid"; // e.uid == i.uid
			String env = "_env"; // e.env == i.env
			String tableEmotion = "t_emotion_pkgs";
			String tableInstallEmotion = InstalledEmotionDao.TABLE_INSTALLED_EMOTION;
			// This is an implicit inner join. A package row appears only if an installed row has
			// the same package id, uid and env, and each output row adds that installed row's
			// position to the package columns. For example, a package whose user has no install
			// record is left out.
			String rawStr = "SELECT " + tableEmotion + ".*, " + tableInstallEmotion + ".position FROM " + tableEmotion + " , " + tableInstallEmotion
					+ " WHERE " + tableEmotion + "." + pkgId + "=" + tableInstallEmotion + "." + installPkgId + " AND " + tableEmotion + "." + uid
					+ "=" + tableInstallEmotion + "." + uid + " AND " + tableEmotion + "." + env + "=" + tableInstallEmotion + "." + env;
			// Passing null selection arguments works because the statement has no placeholders,
			// since the table and column names are built into the SQL text.
			cursor = PlutoSqliteInstrumentation.rawQuery(db,rawStr, null);
			// With no joined rows the method returns null rather than an empty list.
			if (!cursor.moveToFirst())
				return null;
			List<JSONObject> list = new ArrayList<JSONObject>();
			do {
				JSONObject obj = new JSONObject();
                String pkgid = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.PKG_ID));
				String pkgName = cursor
						.getString(cursor.getColumnIndexOrThrow("pkg_name"));
				String path = cursor.getString(cursor
						.getColumnIndexOrThrow(EmotionPackagesTable.PATH));
				String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
				String smiley_ext = cursor.getString(cursor
						.getColumnIndexOrThrow("smiley_ext"));
				String thumb_ext = cursor
						.getString(cursor.getColumnIndexOrThrow("thumb_ext"));
				// These columns are read as strings whatever their stored type, so the JSON values
				// are strings too. Only position is read as an int.
				String visable = cursor.getString(cursor.getColumnIndexOrThrow("visable"));
				String version = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.VERSION));
				String _order = cursor.getString(cursor.getColumnIndexOrThrow("_order"));
				String intro = cursor.getString(cursor.getColumnIndexOrThrow("intro"));
				String label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
				int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
				// Unlike the row builder, a JSONException here goes to the outer catch, so one
				// failed put makes the whole method return null.
				obj.put(EmotionPackagesTable.PKG_ID, pkgid);
				obj.put("pkg_name", pkgName);
				obj.put(EmotionPackagesTable.PATH, path);
				obj.put("type", type);
				obj.put("smiley_ext", smiley_ext);
				obj.put("thumb_ext", thumb_ext);
				obj.put("visable", visable);
				obj.put(EmotionPackagesTable.VERSION, version);
				obj.put("_order", _order);
				obj.put("intro", intro);
				obj.put("label", label);
				obj.put("position", position);
				list.add(obj);
			} while (cursor.moveToNext());
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
				PlutoSqliteInstrumentation.cursorClose(cursor);
			// The database is closed even on the early null return, because the finally block
			// still runs.
			SmileyManager.getInstance().closeEmotionDatabase();
		}
		return null;
	}

}
