/*
 * Gives the same name pattern, null folder and version 1 as OrgDatabaseConfig, built from a uid
 * and a root node id.
 */
package com.nd.social3.org.internal.database;

import android.content.Context;

import com.nd.social3.org.internal.database.core.DatabaseConfig;

public class TempDatabaseConfig extends DatabaseConfig {
	
	private static final String DATABASE_NAME = "org_%d_%d.db";
	private static final int DATABASE_VERSION = 1;
	
	private Context mContext;
	private long uid;
	private long nodeId;

	public TempDatabaseConfig(Context context, long uid, long rootId) {
		this.mContext = context;
		this.uid = uid;
		this.nodeId = rootId;
	}

	@Override
	public String getDatabaseName() {
		// Without a Locale argument, String.format uses the default locale; uid 12 with rootId 34
		// gives "org_12_34.db".
		return String.format(DATABASE_NAME, this.uid, this.nodeId);
	}

	@Override
	public String getDatabaseFolder() {
		return null;
	}
	
	public String getDatabasePath() {
		String path = getDatabaseFolder();
		
		if (path == null || "".equals(path)) {
			// Only the parent directory of the pattern's path is used, then joined with the
			// formatted name.
			path = mContext.getDatabasePath(DATABASE_NAME).getParentFile().getAbsolutePath();
		}
		
		return path + "/" +getDatabaseName();
	}
	
	// 数据库版本
	@Override
	public int getDatabaseVersion()  {
		return DATABASE_VERSION;
	}

	public long getNodeId() {
		return nodeId;
	}

	public long getUid() {
		return uid;
	}
}
