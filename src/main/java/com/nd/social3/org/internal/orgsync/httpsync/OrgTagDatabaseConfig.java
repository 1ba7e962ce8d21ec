/*
 * Database configuration for one user's and node's tag database, whose file name can be overridden
 * and saved through SyncUtil.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import android.content.Context;
import android.text.TextUtils;

import com.nd.social3.org.internal.database.OrgDatabaseConfig;
import com.nd.social3.org.internal.orgsync.SyncUtil;

public class OrgTagDatabaseConfig extends OrgDatabaseConfig {

    private static final String TAG_DATABASE_NAME = "tag1_%d_%d.db";
    private String mDatabaseName;
    private Context mContext;

    public OrgTagDatabaseConfig(Context context, long uid, long nodeId) {
        super(context, uid, nodeId);
        mContext = context;
        String databaseName = SyncUtil.getDatabaseName(context, uid, nodeId);
        mDatabaseName = databaseName;
    }

    @Override
    public String getDatabaseName() {
        // With no stored name it falls back to the pattern, so uid 7 and node 3 give
        // "tag1_7_3.db".
        if (TextUtils.isEmpty(mDatabaseName)) {
            return String.format(TAG_DATABASE_NAME, getUid(), getNodeId());
        } else {
            return mDatabaseName;
        }
    }

    public void setDataName(String name) {
        SyncUtil.setDatabaseName(mContext, getUid(), getNodeId(), name);
        mDatabaseName = name;
    }

    @Override
    public String getDatabasePath() {
        String fileFolder = getDatabaseFolder();
        if (fileFolder == null || "".equals(fileFolder)) {
            // With no configured folder it uses the app's default database directory, taken as the
            // parent of the path Android gives for the name pattern.
            fileFolder = mContext.getDatabasePath(TAG_DATABASE_NAME).getParentFile().getAbsolutePath();
        }

        // The custom or default file name is appended after the folder.
        fileFolder += "/" + getDatabaseName();
        return fileFolder;
    }
}
