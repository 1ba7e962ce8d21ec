package com.nd.social3.org.internal.orgsync.filesync;

import android.content.Context;

import com.nd.social3.org.internal.database.OrgDatabaseConfig;

/**
 * 参数. 
 */
class FileSyncParam {

	/** 用户ID */
	final long uid;

	/** 机构ID */
	final long nodeId;

	/** 数据库参数 */
	final OrgDatabaseConfig databaseConfig;

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param uid
	 * @param nodeId
	 */
	public FileSyncParam(Context context, long uid, long nodeId) {
		this.uid = uid;
		this.nodeId = nodeId;
		// The database config is built from the same uid and nodeId, so it always matches this
		// param.
		this.databaseConfig = new OrgDatabaseConfig(context, uid, nodeId);
	}
}
