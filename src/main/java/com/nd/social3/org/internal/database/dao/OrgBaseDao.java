/*
 * A base for org DAOs that passes its DAO and Database unchanged to BaseDao and adds only a shared
 * log tag for subclasses.
 */
package com.nd.social3.org.internal.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.social3.org.internal.database.core.BaseDao;
import com.nd.social3.org.internal.database.core.Database;

public abstract class OrgBaseDao <T, ID> extends BaseDao<T, ID> {
	protected static final String TAG = "Org";

	public OrgBaseDao(RuntimeExceptionDao<T, ID> dao, Database database) {
		super(dao, database);
	}
}
