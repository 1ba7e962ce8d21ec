/*
 * Immutable bundle of a user id, its organization node id and the tag database config derived from
 * both, built by HttpSyncUtil.initParam.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import android.content.Context;

public class HttpSyncParam {

    final long uid;
    final long nodeId;
    final OrgTagDatabaseConfig databaseConfig;

    HttpSyncParam(Context context, long uid, long nodeId) {
        this.uid = uid;
        this.nodeId = nodeId;
        this.databaseConfig = new OrgTagDatabaseConfig(context, uid, nodeId);
    }
}
