/*
 * Adds a BIGINT msgSeq column to messages, then runs a CREATE TABLE IF NOT EXISTS for messages
 * whose schema already includes msgSeq, so a database that has no messages table gets it complete.
 * The result reflects only the create statement.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.ArrayList;

public class UpgradeTo12 implements IDbUpgrade {

	private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS messages ( \"localMsgId\"  varchar(60) PRIMARY KEY not null,\"recall_flag\"  INTEGER,\"ext2\"  TEXT,\"time\"  INTEGER,\"msgId\"  INTEGER NOT NULL,\"rawMessage\"  TEXT,\"inBoxMsgId\"  INTEGER,\"entityGroupType\"  INTEGER,\"contentType\"  varchar(20) not null,\"contentEncoding\"  varchar(20),\"ext_values\"  TEXT,\"isResend\"  INTEGER,\"conversationId\"  varchar(20),\"status\"  INTEGER,\"searchText\"  TEXT,\"wseq\"  INTEGER,\"ext1\"  TEXT,\"replaceId\"  TEXT,\"header\"  TEXT,\"qosflag\"  INTEGER,\"localPath\"  varchar(200),\"isRead\"  INTEGER,\"sender\"  varchar(20),\"isAck\"  INTEGER,\"origin\"  INTEGER,\"msgSeq\"  BIGINT )";
	@Override
	public boolean upgrade(DbUtils db) {
		// The two lists are parallel: the name at index i is added with the type at index i.
		ArrayList<String> strs = new ArrayList<String>();
		ArrayList<String> types = new ArrayList<String>();
		strs.add("msgSeq");
		types.add("BIGINT");
		// The outcome of adding the column is not checked; success or failure is decided by the
		// statement below.
		IMDbUtils.doAlertColumns(db, strs, types);

		try {
			// When messages already exists this is a no-op and true is returned; a DbException
			// gives false.
			db.execNonQuery(CREATE_TABLE_SQL);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

}
