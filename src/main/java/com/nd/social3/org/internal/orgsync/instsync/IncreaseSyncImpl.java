/*
 * Runs the incremental sync of organisation data into a separate database. start copies the live
 * database file under the incremental name and queues run on a four-thread pool. run marks
 * SyncDataManager as running and queues an UpdateOrgTask, whose callback compares server org ids
 * with local ones, deletes vanished orgs, fetches per-org update strategies and starts
 * UpdateNodeTask downloads. Each download reports to mStrategyCallback, and when SyncDataManager
 * has no pending work the sync time is saved and the databases are switched. mParam holds the
 * current user's parameters and is nulled when a sync ends, fails or is stopped.
 */
package com.nd.social3.org.internal.orgsync.instsync;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ent.ILog;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.response.ResponseIncreaseStrategy;
import com.nd.social3.org.internal.database.IncreaseDatabaseFactory;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.orgsync.SyncUtil;
import com.nd.social3.org.internal.orgsync.httpsync.HttpSync;
import com.nd.social3.org.internal.orgsync.httpsync.SyncDataManager;
import com.nd.social3.org.internal.utils.CopyUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 *
 * 增量实现
 */
public class IncreaseSyncImpl implements IncreaseSync, Runnable {
    static private final String TAG = IncreaseSyncImpl.class.getSimpleName();
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();
    /**
     * Absolute databases directory of the app, built from its package name; both paths in
     * copyDatabase sit under it.
     */
    private static final String DIR ="/data/data/"+AppContextUtils.getContext().getPackageName()+"/databases/";


    /**
     * Guards mParam in prepare and isEnd; the other readers of mParam do not take this lock.
     */
    private final Object mLock_param = new Object();
    private InstSyncParam mParam;

    /**
     * Receives the UpdateNodeTask downloads started after the strategy check; each finished node
     * or user is removed from the pending work, and isEnd decides whether the whole sync is done.
     */
    private InstSyncCallback mStrategyCallback =new InstSyncCallback(){

        @Override
        public void endNode(long orgId) throws SQLException, OrgException {
            SyncDataManager.instance().removeNode(orgId);
            isEnd();
        }

        @Override
        public void endUser(long nodeId) {
            SyncDataManager.instance().removeUser(nodeId);
            isEnd();
        }

        @Override
        public void onError() {
            // On failure the partly filled incremental database is deleted before the sync is
            // marked over.
            if (mParam != null && mParam.databaseConfig!=null){
                deleteDatabse(mParam.databaseConfig.getDatabaseName());
            }
            synsOver();
        }
    };


    private OrgCmp mOrgCmp = OrgDagger.instance.getOrgCmp();
    private Context mContext = mOrgCmp.appContext();
    /**
     * Four fixed threads with an unbounded queue, so execute does not reject tasks while the pool
     * is open.
     */
    private ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    @Override
    public void start() {
        // prepare builds mParam, which copyDatabase reads for the target database name.
        prepare();
        copyDatabase();
        Log.d(TAG, "inst sync start.");
        mThreadPool.execute(this);
    }

    /**
     * 复制数据库
     */
    private void copyDatabase(){

        String databaseName = mParam.databaseConfig.getDatabaseName();
        // Any earlier incremental database is removed first, so the copy starts from the live
        // file.
        deleteDatabse(databaseName);
        String newName = OrgDagger.instance.getOrgCmp().getSyncDelegate().getDatabaseName();
       if (TextUtils.isEmpty(newName)){
           Log.e(TAG,"databaseName is empty");
           return;
       }

        // The file the delegate reports as its database is copied under the incremental name.
        CopyUtil.copyFile(DIR+newName,DIR+databaseName);
    }

    /**
     * 是否存在旧的数据库,删除
     * @param oldName
     */
    private void deleteDatabse(String oldName){
        if (mContext.getDatabasePath(oldName).exists()){
            mContext.deleteDatabase(oldName);
        }
    }

    @Override
    public boolean isSyncing() {
        // The pool counts as idle when nothing is queued and no task is running.
        boolean isPreparing = mThreadPool.getQueue().isEmpty() && mThreadPool.getActiveCount() == 0;
        // Syncing requires an open pool with queued or running work and a SyncDataManager that has
        // not been stopped.
        return !mThreadPool.isShutdown() && !isPreparing && !SyncDataManager.instance().isStopRunning();
    }

    @Override
    public boolean isSynced() {
        if (!prepare()) {
            Log.e(TAG, "isSynced(), Sync param not prepared, return false. ");
            return false;
        }
        boolean isExpired = SyncUtil.syncExpired(mContext, mParam.uid, mParam.orgId);
        Log.d(TAG, "isSynced(), sync status : " + isExpired);
        // syncExpired is true when the last sync is too old, so the result is its negation.
        return !isExpired;
    }

    @Override
    public boolean canSync() {
        if (!prepare()) {
            Log.e(TAG, "canSync(), Sync param not prepared, return false. ");
            return false;
        }
        if (isSyncing()) {
            Log.w(TAG, "canSync(), It`s syncing, return false. ");
            return false;
        }
        if (!SyncUtil.isSyncConditionAvailable()) {
            Log.w(TAG, "canSync(), Condition unavailable, return false. ");
            return false;
        }
        // synced 表明正常同步过，未过期
        // canSync 表明 未更新过 或 更新过但过期
        boolean synced = SyncUtil.isSynced(mContext, mParam.uid, mParam.orgId);
        boolean canSync = SyncUtil.syncExpired(mContext, mParam.uid, mParam.orgId);
        // True only when SyncUtil records a previous sync and that sync has expired; with no
        // recorded sync this returns false.
        return canSync && synced; // 只有synced后，才canSync
    }

    @Override
    public void stop() {
        synsOver();
    }

    /**
     * 同步结束
     */
    private void synsOver() {
        // Nulling mParam makes isEnd ignore later completions and makes the next prepare rebuild
        // the parameters.
        mParam = null;
        SyncDataManager.instance().stopRunning();
    }

    @Override
    public void reSyncAllData() {
        if (!prepare()) {
            Log.e(TAG, "reSyncAllData(), Sync param not prepared, return false. ");
            return;
        }
        if (isSyncing()) {
            Log.w(TAG, "reSyncAllData(), It`s syncing, return false. ");
            return;
        }
        if (!SyncUtil.isSyncConditionAvailable()) {
            Log.w(TAG, "reSyncAllData(), Condition unavailable, return false. ");
            return;
        }

        // The same guards as canSync apply, minus the synced and expiry checks.
        start();
    }

    @Override
    public void run() {
        Log.d(TAG, "run() running");
        try {
            if (!prepare()) {
                Log.e(TAG, "run(), Sync param not prepared, exiting.");
                return;
            }
            // Sync Start
            SyncDataManager.instance().startRunning();
            // Clean Tasks
            SyncDataManager.instance().clear();
            // Load Tasks
            loadAllOrgData();

        } catch (Exception e) {
            Log.e(TAG, "OrgFileSync Exception, " + e);
        }
    }

    /**
     *  获取所有数据
     */
    private void loadAllOrgData(){

       // Only endNode has work in this callback; endUser is empty.
       UpdateOrgTask updateOrgTask = new UpdateOrgTask(0,mThreadPool,new InstSyncCallback() {

           @Override
           public void endNode(long orgId) throws SQLException, OrgException {
               SyncDataManager.instance().removeNode(orgId);
               end();

           }

           private void  end() throws SQLException, OrgException {
               //判断  是否同步结束
               if (SyncDataManager.instance().isEmpty()){

                   List<Long> oldIds = IncreaseDatabaseFactory.getNodeDaoInner().getOrgIds();
                   // delOrgs starts as every local org and loses each one the server still has;
                   // whatever remains is deleted.
                   List<Long> delOrgs = new ArrayList<Long>(oldIds);
                   List<Long> syncIds = SyncDataManager.instance().getOrgIds();
                   List<Long> newOrgs = new ArrayList<Long>();
                   List<Long> updateOrgs = new ArrayList<Long>();
                   Iterator<Long> it = syncIds.iterator();

                   //区分，哪些是新增的orgid, 哪些是可能更新的oidgid
                   while (it.hasNext()) {
                       Long next = it.next();
                       if (oldIds.contains(next)) {
                           updateOrgs.add(next);
                           // next is a Long, so remove(Object) deletes that value rather than the
                           // element at that index.
                           delOrgs.remove(next);
                       } else {
                           //新增的
                           newOrgs.add(next);
                       }
                   }

                   //删除在本地数据库中有的，但是在web服务器上没有的orgid
                   IncreaseDatabaseFactory.getNodeDaoInner().deleteOrgs(delOrgs);

                   List<ResponseIncreaseStrategy> strategys = new ArrayList<ResponseIncreaseStrategy>();
                   int setp = 50;//防止太长
                   int size = updateOrgs.size();
                   List<ResponseIncreaseStrategy> tempStrategys = new ArrayList<ResponseIncreaseStrategy>();

                   long time = SyncUtil.getLastSyncTime(mContext,mParam.uid,mParam.orgId);
                   int start = 0;
                   boolean isMuch = false;
                   // Ids go out in batches of 50: for 120 orgs the loop requests 0–50 and 50–100,
                   // then isMuch sends 100–120; with 50 or fewer, one request carries the whole
                   // list.
                   while (size - start > setp) {
                       isMuch = true;
                       tempStrategys.addAll(OrgDagger.instance.getOrgCmp().getHttpDao().getIncreaseStrategy(updateOrgs.subList(start, start + setp), time));
                       start += setp;
                   }
                   if (isMuch) {
                       tempStrategys.addAll(OrgDagger.instance.getOrgCmp().getHttpDao().getIncreaseStrategy(updateOrgs.subList(start, size), time));
                   } else {
                       tempStrategys.addAll(OrgDagger.instance.getOrgCmp().getHttpDao().getIncreaseStrategy(updateOrgs, time));
                   }

                   if (!tempStrategys.isEmpty()){
                       strategys.addAll(tempStrategys);
                   }

                   boolean isUpdate = false;
                   if (!newOrgs.isEmpty()) {
                       //对于不在本地数据库中有的，但是在网站服务器上有的orgid，进行下载
                       for (long orgId : newOrgs) {
                          // New orgs are downloaded in full, and they report through
                          // mStrategyCallback.
                          UpdateNodeTask task = new UpdateNodeTask(0, orgId, true, mThreadPool, mStrategyCallback);
                           task.start();
                           isUpdate = true;
                       }
                   }

                   //处理策略
                   if (!strategys.isEmpty()) {
                       for (ResponseIncreaseStrategy strategy : strategys) {
                           long orgId = strategy.getOrgId();
                           // A node update takes precedence: the org's nodes and users are deleted
                           // and both reloaded. A user-only update deletes the users and reloads
                           // with the flag false.
                           if (strategy.getNodeUpdate() == 1) {
                               IncreaseDatabaseFactory.getNodeDaoInner().deleteNodesAndUsersWithinOrg(orgId);
                               UpdateNodeTask task = new UpdateNodeTask(orgId, orgId, true, mThreadPool, mStrategyCallback);
                               task.start();
                               isUpdate = true;
                           } else if (strategy.getUserUpdate() == 1) {
                               IncreaseDatabaseFactory.getUserDaoInner().deleteUsersWithinOrg(orgId);
                               UpdateNodeTask task = new UpdateNodeTask(orgId, orgId, false, mThreadPool, mStrategyCallback);
                               task.start();
                               isUpdate = true;
                           }
                       }
                   }

                   //同步结束
                   if (newOrgs.isEmpty() && !isUpdate){
                       saveLastSyncTIme();
                       deleteDatabse(mParam.databaseConfig.getDatabaseName());
                       synsOver();
                   }

               }
           }

           @Override
           public void onError() {
               if (mParam != null && mParam.databaseConfig != null){
                   deleteDatabse(mParam.databaseConfig.getDatabaseName());
               }
               synsOver();
           }

           @Override
           public void endUser(long nodeId) {
           }
       });

        // The org task runs on the sync's own pool, so it counts as active work for isSyncing.
        mThreadPool.execute(updateOrgTask);

    }

    private void isEnd(){
        synchronized (mLock_param) {
        // Under the lock only the first callback that finds no pending work finishes the sync,
        // because synsOver nulls mParam.
        if (mParam != null && SyncDataManager.instance().isEmpty()) {
            Log.d(TAG,"IncreaseSyncImpl success. ");
            //同步结束
            saveLastSyncTIme();

            HttpSync syncDelegate = OrgDagger.instance.getOrgCmp().getSyncDelegate();
            // The delegate's name is read before resetDatabase, so the file deleted afterwards is
            // the one the delegate used before the reset.
            String databaseName = syncDelegate.getDatabaseName();
            //reset
            syncDelegate.resetDatabase(mParam.databaseConfig.getDatabaseName());
            deleteDatabse(databaseName);
            synsOver();
        }
        }
    }

    /**
     * 存储同步结束时间
     */
    private void saveLastSyncTIme(){
        // The stored time comes from getFixedTime, not from the device clock.
        long time = OrgDagger.instance.getOrgCmp().getFixedTime();
        SyncUtil.saveLastSyncTime(mContext,mParam.uid,mParam.orgId,time);
    }

    /**
     * 同步所需参数
     */
    private boolean prepare() {
        synchronized (mLock_param) {
            // Parameters are reused while the same user is signed in; a uid change rebuilds them
            // and reconnects.
            if (mParam != null && mParam.uid == mOrgCmp.getCurrentUid()) {
                return true;
            }
            try {
                mParam = InstSyncHelper.initParam(mContext);
                // 连接增量数据库
                InstSyncHelper.connectDatabase(mContext, mParam);
            } catch (OrgException e) {
                // If connecting fails, mParam keeps the new value but false is returned.
                Log.e(TAG, e.getMessage());
                return false;
            }
            return true;
        }
    }


}
