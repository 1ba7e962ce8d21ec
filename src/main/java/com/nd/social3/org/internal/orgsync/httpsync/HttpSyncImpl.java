/*
 * Runs a full sync of the organization tree over HTTP into a per-user local database and reports
 * the result to registered SyncListener observers. start() checks the parameters and that the pool
 * is idle, then queues run(), which locks the database, seeds SyncDataManager with root node 0 and
 * launches an UpdateNodeTask that fans out more node and user tasks on the same pool. Each task
 * reports through the shared HttpSyncCallback, and isEnd() declares success once nothing is
 * pending. prepare() must succeed first, since it builds mParam and connects the database for the
 * current user.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.OrgDatabaseConfig;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.orgsync.SyncUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpSyncImpl implements HttpSync,Runnable{

    protected static final String TAG = "HttpSyncImpl";
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    /**
     * Guards building and replacing mParam in prepare(), which runs both on callers' threads and
     * on a pool thread from run().
     */
    private final Object mLock_param = new Object();

    private Context mContext;
    private ThreadPoolExecutor mThreadPool;

    private HttpSyncParam mParam;
    /**
     * Snapshot of mParam taken when run() starts, so that isEnd() on a worker thread records
     * success for the user this run began with, even if mParam is later replaced or cleared.
     */
    private volatile HttpSyncParam mRunParam;
    private OrgCmp mOrgCmp = OrgDagger.instance.getOrgCmp();

    /**
     * Limit each run to one error notice and one success notice to observers, though many tasks
     * may report; start() resets both flags before it queues a run.
     */
    private boolean isErrorCallback = false;
    private boolean isSuccessCallback = false;

    private final ArrayList<SyncListener> observers = new ArrayList<SyncListener>();

    public HttpSyncImpl() {

        mContext = mOrgCmp.appContext();
        // Four fixed threads with an unbounded queue, so the tasks a sync fans out wait in the
        // queue rather than being rejected; the result of this prepare() is ignored and later
        // calls retry it.
        mThreadPool = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        prepare();
    }

    @Override
    public void start() {

        if(!prepare()){
            notifyObserversOnError();
            return;
        }

        if (isSyncing()) {
            Log.w(TAG, "sync is running.");
            notifyObserversOnError();
            return;
        }

        Log.d(TAG, "file sync start.");
        // The flags are reset only after the isSyncing check, so the flags of a run that is still
        // going are left alone.
        isErrorCallback = false;
        isSuccessCallback = false;
        mThreadPool.execute(this);
    }

    @Override
    public boolean isSyncing() {

        // The pool counts as busy while any task is queued or executing, and that includes the
        // node and user tasks of a sync, since they share this pool.
        boolean isNotRunning = mThreadPool.getQueue().isEmpty() && mThreadPool.getActiveCount() == 0;
        return !mThreadPool.isShutdown() && !isNotRunning;
    }

    @Override
    public boolean isSynced() {

        if(!prepare()){
            Log.e(TAG, "isSynced(), Sync param not prepared, return false. ");
            return false;
        }

        boolean syncStatus = SyncUtil.isSynced(mContext, mParam.uid, mParam.nodeId);
        Log.d(TAG, "isSynced(), sync status : " + syncStatus);
        return syncStatus;
    }

    @Override
    public boolean canSync() {

        if(!prepare()){
            Log.e(TAG, "canSync(), Sync param not prepared, return false. ");
            return false;
        }

        if(isSyncing()){
            Log.w(TAG, "canSync(), It`s syncing, return false. ");
            return false;
        }

        if(!SyncUtil.isSyncConditionAvailable()){
            Log.w(TAG, "canSync(), Condition unavailable, return false. ");
            return false;
        }

        // A prepared, idle account with sync conditions available still returns false when it is
        // already marked synced.
        return !SyncUtil.isSynced(mContext, mParam.uid, mParam.nodeId);
    }

    @Override
    public void reSyncAllData() {

    }

    @Override
    public void stop() {

        // Clearing mParam makes the next prepare() rebuild the parameters and reconnect; a run in
        // progress keeps using mRunParam.
        mParam = null;
    }

    private void notifyObserversOnError() {

        // Iterates over a copy, so a listener may add or remove observers from inside its
        // callback.
        for (SyncListener l : copyObservers()) {
            l.onError();
        }
    }

    @Override
    public void addObserver(SyncListener listener) {

        if (listener == null)
            throw new NullPointerException();
        synchronized (observers) {
            if (!observers.contains(listener))
                observers.add(listener);
        }
    }

    @Override
    public void removeObserver(SyncListener listener) {

        synchronized (observers) {
            observers.remove(listener);
        }
    }

    private ArrayList<SyncListener> copyObservers() {
        synchronized (observers) {
            return new ArrayList<SyncListener>(observers);
        }
    }

    /**
     * 2：已同步，1：同步中，0：其它
     */
    @Override
    public int getStatus() {

        // Synced is checked first, so a sync running on an account that is already synced reports
        // 2, not 1.
        if (isSynced())
            return 2;
        if (isSyncing())
            return 1;
        return 0;
    }

    @Override
    public void run() {

        Log.d(TAG, "run() running");
        try {

            // The snapshot is taken only after prepare() succeeds; if stop() runs in between,
            // mParam is null and the run ends with an error.
            if(!prepare() || (mRunParam = mParam) == null){
                Log.e(TAG, "run(), Sync param not prepared, exiting.");
                notifyObserversOnError();
                return;
            }

            // Stays locked for the whole sync and is unlocked by isEnd() on success.
            DatabaseFactory.instance().lockDatabase();

            // Order matters: clear the stop flag and any leftover ids, then register root 0 as
            // pending before its task starts, so the pending set cannot look empty before the walk
            // begins.
            SyncDataManager.instance().startRunning();
            SyncDataManager.instance().clear();
            SyncDataManager.instance().putNode(0L);

            UpdateNodeTask task =  new UpdateNodeTask(0, 0, mThreadPool, new HttpSyncCallback() {
                @Override
                public void onError() {
                    // Any task failure sets the shared stop flag, so other node tasks stop
                    // spawning children; observers are told only the first time.
                    SyncDataManager.instance().stopRunning();

                    if(!isErrorCallback){
                        isErrorCallback = true;
                        Log.e(TAG, "onError. ");
                        notifyObserversOnError();
                    }
                }

                @Override
                public void endUser(long uid) {

                    // Each finished task drops its pending entry and then checks whether the whole
                    // tree is done.
                    SyncDataManager.instance().removeUser(uid);
                    isEnd();
                }

                @Override
                public void endNode(long nodeId) {

                    SyncDataManager.instance().removeNode(nodeId);
                    isEnd();
                }

                @Override
                public void onSuccess() {
                }
            });

            mThreadPool.execute(task);

        } catch (Exception e) {
            Log.e(TAG, "OrgFileSync Exception, " + e);
            notifyObserversOnError();
        }
    }

    /**
     * Synchronized because endUser and endNode arrive from several pool threads; with
     * isSuccessCallback, only the first caller that finds the pending set empty records the sync.
     * For example, if the last two nodes finish together, both remove their entries but only one
     * gets in while the flag is still false.
     */
    private synchronized void isEnd() {
        if (SyncDataManager.instance().isEmpty() && !isSuccessCallback) {
            Log.d(TAG, "HttpSync success. ");
            HttpSyncParam param = mRunParam;

            // The synced flag and the time are saved before the unlock, so later isSynced() and
            // connectDatabase() calls treat this account as complete.
            SyncUtil.setSynced(mContext, param.uid, param.nodeId, true);
            long now = OrgDagger.instance.getOrgCmp().getFixedTime();
            SyncUtil.saveLastSyncTime(mContext, param.uid, param.nodeId, now);

            DatabaseFactory.instance().unLockDatabase();

            if (!isSuccessCallback) {
                isSuccessCallback = true;
                for (SyncListener l : copyObservers()) {
                    l.onSuccess();
                }
            }
        }
    }

    /**
     * 当前用户变化或参数未初始化时，重新初始化参数并连接数据库
     */
    private boolean prepare() {

        synchronized (mLock_param) {

            // Returns true at once when parameters already exist for the current uid; otherwise it
            // rebuilds them, and a null from initParam or a failed connection, which clears
            // mParam, gives false.
            if (mParam == null || mParam.uid != mOrgCmp.getCurrentUid()) {

                mParam = HttpSyncUtil.initParam(mContext);
                if(mParam != null){
                    connectDatabase(mParam.uid, mParam.nodeId, mParam.databaseConfig);
                }
            } else {
                return true;
            }

            return mParam != null;
        }
    }

    private void connectDatabase(long uid, long nodeId, OrgDatabaseConfig config) {
        try {
            DatabaseFactory.instance().connect(mContext, config);
            // An account that is already synced has its database unlocked right after connecting;
            // an unsynced one is unlocked only when a run completes in isEnd().
            if (SyncUtil.isSynced(mContext, uid, nodeId)) {
                DatabaseFactory.instance().unLockDatabase();
            }
        } catch (SQLException e) {
            Log.e(TAG, "connectDatabase failed, " + e);
            // Clearing mParam on failure makes prepare() return false and lets the next call try
            // again.
            mParam = null;
        }
    }

    private void disconnectDatabase() {
        DatabaseFactory.instance().disconnect();
    }

    /**
     * 返回数据库名
     */
    @Override
    public String getDatabaseName() {
        if (mParam != null && mParam.databaseConfig != null) {
            return mParam.databaseConfig.getDatabaseName();
        }
        return "";
    }

    /**
     * 切换到指定名称的数据库并重新连接
     */
    @Override
    public void resetDatabase(String dbName) {
        if (mParam != null && mParam.databaseConfig != null) {
            // The old connection closes before the rename, and setDataName saves the new name so
            // it is reused for this user and node.
            disconnectDatabase();
            mParam.databaseConfig.setDataName(dbName);
            connectDatabase(mParam.uid, mParam.nodeId, mParam.databaseConfig);
        }
    }

}
