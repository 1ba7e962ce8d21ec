package com.nd.android.coresdk.common.dbUpgrade.interfaces;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * One step of the IM database schema, from one version to the next; false when it failed.
 */
public interface IDbUpgrade {
    boolean upgrade(DbUtils db);
}
