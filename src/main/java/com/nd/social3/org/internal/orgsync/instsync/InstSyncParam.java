/*
 * Immutable parameters of one incremental sync: user id, org id, and the database config that
 * InstDatabaseConfig names from them on construction.
 */
package com.nd.social3.org.internal.orgsync.instsync;

import android.content.Context;

import com.nd.social3.org.internal.database.core.DatabaseConfig;

class InstSyncParam {
    final long uid;
    final long orgId;
    final DatabaseConfig databaseConfig;

    public InstSyncParam(Context context, long uid, long orgId) {
        this.uid = uid;
        this.orgId = orgId;
        databaseConfig = new InstDatabaseConfig(context, uid, orgId);
    }
}
