/*
 * Lazily opens one WAL-mode database and caches it in a single shared instance. The file name is
 * built from the current user's uri, so each signed-in user gets a separate file. createDbUtil
 * uses double-checked locking on a volatile field, so concurrent first callers build only one
 * handle. destroy closes the handle and clears the field, so the next createDbUtil reopens the
 * database under whichever user is current then. Schema upgrades are passed to
 * IFriendDbUpdateListener implementations found through the service loader.
 */
package com.nd.im.friend.sdk.baseSupplier.db;

import android.content.Context;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.im.friend.sdk.observer.IFriendDbUpdateListener;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

import java.util.List;

public class FriendDbUtils {

    private static final String TAG = "FriendDbUtils";
    private static final String DB_NAME = "im_friend_";
    private static final int DB_VERSION = 1;
    private static FriendDbUtils mFriendDbUtils = new FriendDbUtils();
    /**
     * Volatile so that a handle published inside the lock is seen fully by threads taking the
     * unlocked fast path.
     */
    private volatile DbUtils mDbUtils;

    public static FriendDbUtils getInstance() {
        return mFriendDbUtils;
    }

    public DbUtils createDbUtil(Context context) {
        if (mDbUtils != null) {
            return mDbUtils;
        }
        synchronized (FriendDbUtils.class) {
            // Checked again under the lock because another thread may have finished creating the
            // handle while this one waited.
            if (mDbUtils != null) {
                return mDbUtils;
            }
            DbUtils dbUtils = DbUtils.createWAL(context, DB_NAME + UCProxy.getCurrentUser().getUri(),
                    DB_VERSION, new DbUtils.DbUpgradeListener() {

                        @Override
                        public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                            Log.w(TAG, "onUpgrade old:" + oldVersion + " new:" + newVersion);
                            List<IFriendDbUpdateListener> dbUpdateListeners = ServiceLoaderUtils
                                    .getFromServiceLoader(IFriendDbUpdateListener.class);
                            // Calls every listener once per version step. For example, an upgrade
                            // from 1 to 3 calls each listener with 1 and then with 2, each time
                            // with DB_VERSION as the target.
                            for (int version = oldVersion; version < newVersion; version++) {
                                for (IFriendDbUpdateListener listener : dbUpdateListeners) {
                                    listener.onUpgrade(db, version, DB_VERSION);
                                }
                            }
                        }
                    });
            dbUtils.configAllowTransaction(true);
            mDbUtils = dbUtils;
        }
        return mDbUtils;
    }

    public void destroy() {
        if (mDbUtils != null) {
            mDbUtils.close();
            mDbUtils = null;
        }
    }
}
