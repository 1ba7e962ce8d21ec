/*
 * Database access for AgentUser rows in the default common database, looked up and deleted by uri.
 */
package com.nd.android.coresdk.agent;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;

public class AgentUserDbOperator extends CommonIMDbOperator<AgentUser> {
	public AgentUserDbOperator() {
		mTableName = AgentUser.TABLE_NAME;
	}

	@Override
	protected void createDb() {
		mDbUtils = IMDbUtils.createDefaultCommon();
	}

	AgentUser getAgentUserFromDb(String uri) {
		// A null or empty uri returns null without querying the database.
		if (TextUtils.isEmpty(uri)) {
			return null;
		}

		Selector selector = Selector.from(AgentUser.class).where("uri", "=", uri);
		return findFirstBySelector(selector);
	}

	/**
	 * Removes the rows whose uri equals agentUri; uri is the primary key, so there is at most one.
	 */
	public void delete(String agentUri){
		deleteByBuilder(WhereBuilder.b("uri", "=", agentUri));
	}
}
