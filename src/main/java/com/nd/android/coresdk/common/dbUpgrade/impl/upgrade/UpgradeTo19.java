/*
 * Rebuilds the conversation table so that a new local_conversationId column becomes its primary
 * key. Inside one transaction, the code adds the column, fills it from entityGroupType and
 * contactId, renames the table to temp, creates the new table, copies the rows over, and drops
 * temp. It returns false for a null db, a missing conversation table, or any exception; in the
 * exception case the transaction is rolled back.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class UpgradeTo19 implements IDbUpgrade {
	@Override
	public boolean upgrade(DbUtils db) {
		if (db == null) {
			return false;
		}
		SQLiteDatabase database = db.getDatabase();
		if (!IMDbUtils.isTableExist(database, "conversation"))
			return false;

		String tempTable = "temp";
		database.beginTransaction();
		// The column must exist before setDefaultValue can fill it, and copyFromOld reads it from
		// the renamed table.
		IMDbUtils.alertColumn(database, "conversation",
				"local_conversationId", "TEXT");
		try {
			setDefaultValue(database);
			PlutoSqliteInstrumentation.execSQL(database, "alter table " + "conversation" + " rename to "
							+ tempTable);
			PlutoSqliteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS conversation ( \"local_conversationId\"  TEXT PRIMARY KEY,\"time\"  INTEGER,\"contactId\"  TEXT NOT NULL,\"entityGroupId\"  TEXT,\"conversationId\"  TEXT,\"entityGroupType\"  INTEGER,\"unReadCount\"  INTEGER,\"lastMsgId\"  TEXT )");
			// The rename must come before the create, so that the new table can take the name
			// conversation and still read rows from temp.
			copyFromOld(database, tempTable);
			PlutoSqliteInstrumentation.execSQL(database, "drop table " + tempTable);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// finally still runs endTransaction, and since setTransactionSuccessful was never
			// reached, every step is rolled back and conversation keeps its old form.
			return false;
		}finally{
			database.endTransaction();
		}
		return true;
	}

	/**
	 * SQLite's || joins the values as text; for example, entityGroupType 0 and contactId "abc"
	 * give "0_abc".
	 */
	private static void setDefaultValue(SQLiteDatabase db) {
		String sql = "update " + "conversation" + " set "
				+ "local_conversationId" + " = "
				+ "entityGroupType" + " || '_' || "+ "contactId";
		PlutoSqliteInstrumentation.execSQL(db, sql);
	}

	/**
	 * replace into means that rows whose computed key collides keep only the row copied last,
	 * instead of failing the primary key.
	 */
	private static void copyFromOld(SQLiteDatabase db, String tempTable) {
		StringBuilder insertSql = new StringBuilder();
		insertSql.append("replace into ").append("conversation")
				.append(" ( ")
				.append("local_conversationId").append(",")
				.append("contactId").append(",")
				.append("time").append(",")
				.append("entityGroupId").append(",")
				.append("entityGroupType").append(",")
				.append("conversationId").append(",")
				.append("unReadCount").append(",")
				.append("lastMsgId")
				.append(" ) ")
				.append(" select ").append("local_conversationId").append(",")
				.append("contactId").append(",")
				.append("time").append(",")
				.append("entityGroupId").append(",")
				.append("entityGroupType").append(",")
				.append("conversationId").append(",")
				.append("unReadCount").append(",")
				.append("lastMsgId")
				.append(" from ").append(tempTable);
		PlutoSqliteInstrumentation.execSQL(db, insertSql.toString());
	}
	private void upgradeTrigger(SQLiteDatabase database){
		StringBuilder dropSql = new StringBuilder();
		dropSql.append(" drop trigger if exists trigger_message_insert ");
		PlutoSqliteInstrumentation.execSQL(database, dropSql.toString());
	}
}
