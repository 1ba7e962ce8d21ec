/*
 * Singleton wrapper around TtlOrmDao that serializes every DAO call behind one lock and logs
 * rather than throws on failure. Inserts and TTL updates have synchronous forms and forms that run
 * on the app executor. Expiry checks compare the stored value with the current time in
 * milliseconds. The DAO is built from the context given on the first getInstance call.
 */
package com.nd.sdp.android.centralsdk;

import android.content.Context;

import com.nd.sdp.android.centralsdk.dao.TtlOrmDao;
import com.nd.sdp.android.centralsdk.model.TtlBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TtlOrmDaoManager {
    private static final String SUB_TAG = TtlOrmDaoManager.class.getSimpleName();
    private static volatile TtlOrmDaoManager instance;
    /**
     * Shared by every DAO access, so reads, inserts and updates from different threads never
     * overlap.
     */
    private final Lock mLock = new ReentrantLock();
    private final TtlOrmDao ttlOrmDao;

    private TtlOrmDaoManager(Context context){
        ttlOrmDao = new TtlOrmDao(context);
    }

    /**
     * Later calls ignore their context argument once the instance exists.
     */
    public static TtlOrmDaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TtlOrmDaoManager.class) {
                if (instance == null) {
                    instance = new TtlOrmDaoManager(context);
                }
            }
        }
        return instance;
    }


    public void syncInsert(String id, String componentId ,String openWay, long ttl) {
        try {
            mLock.lock();
            ttlOrmDao.insertTtl(id, componentId, openWay, ttl);
        } catch (Exception e) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " e:" + e.getMessage());
        } finally {
            mLock.unlock();
        }
    }


    public void asyncInsert(final String id,final String componentId,  final String openWay, final long ttl) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                syncInsert(id, componentId, openWay, ttl);
            }
        });
    }


    /**
     * Reports expired when the stored value is at or before System.currentTimeMillis(), and also
     * when the lookup throws, so a failure forces a refresh rather than serving stale data.
     */
    public boolean syncIsExpire(String id) {

        try {
            mLock.lock();
            final long ttl = ttlOrmDao.getTtl(id);

            if (ttl > System.currentTimeMillis()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " e:" + e.getMessage());
            return true;
        } finally {
            mLock.unlock();
        }


    }

    private void syncUpdateTtls(List<String> componentIds, String openWay, long ttlNum, int tcVersion) {

        try {
            mLock.lock();
            ttlOrmDao.updateTtls(componentIds, openWay, ttlNum, tcVersion);
        } catch (Exception e) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " e:" + e.getMessage());
        } finally {
            mLock.unlock();
        }
    }


    /**
     * Runs off the UI thread. From the UI thread it posts to the executor; from any other thread
     * it updates inline and blocks the caller until the lock is released.
     */
    public void asyncUpdateTtls(final List<String> componentIds, final String openWay, final long ttlNum, final int tcVersion) {
        if (ApfUiThreadUtil.isOnUiThread()) {
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    syncUpdateTtls(componentIds, openWay, ttlNum, tcVersion);
                }
            });
        } else {
            syncUpdateTtls(componentIds, openWay, ttlNum, tcVersion);
        }
    }


    /**
     * Returns null, not an empty list, when the query throws, so callers must check for null.
     */
    public List<TtlBean> query(String selection,
                               String... selectionArgs) {
        try {

            mLock.lock();
            return ttlOrmDao.query(selection, selectionArgs);
        } catch (Exception e) {
            Logger.w("ConfigCentralSdk", SUB_TAG + " e:" + e.getMessage());
            return null;
        } finally {
            mLock.unlock();
        }
    }

}
