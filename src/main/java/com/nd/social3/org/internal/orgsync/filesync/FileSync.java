/*
 * Runs one organization data sync at a time on a pool of four worker threads. start() queues this
 * object, and run() checks its parameters through prepare(), replaces the local database when
 * SyncUtil reports it expired, and then applies incremental changes through IncreaseTask.
 * prepare() caches a FileSyncParam under mLock_param and builds it again whenever the current uid
 * changes, connecting the database each time it does. The database lock is released by
 * connectDatabase when the data is current, and always in run()'s finally block.
 */
package com.nd.social3.org.internal.orgsync.filesync;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.Sync;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.OrgDatabaseConfig;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.orgsync.SyncUtil;
import com.nd.social3.org.internal.orgsync.filesync.download.DownloadUtil;
import com.nd.social3.org.internal.orgsync.task.IncreaseTask;
import com.nd.social3.org.internal.utils.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileSync implements Sync, Runnable {

    protected static final String TAG = "FileSync";
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    private static final String DOWNLOAD_FILE_NAME = "org.db";

    /**
     * Guards the check-and-rebuild of mParam inside prepare(), so two threads cannot both build
     * and connect parameters at once.
     */
    private final Object mLock_param = new Object();

    private OrgCmp mOrgCmp;
    private Context mContext;

    /**
     * Current sync parameters: null until prepare() succeeds and again after stop(), and replaced
     * when the logged-in uid changes.
     */
    private FileSyncParam mParam;

    private ThreadPoolExecutor mThreadPool;

    public FileSync() {
        mOrgCmp = OrgDagger.instance.getOrgCmp();
        mContext = mOrgCmp.appContext();

        // Core and maximum size are both 4 and the queue is unbounded, so the pool never grows
        // past four threads and extra runs wait in the queue; the 60-second keep-alive does not
        // retire core threads by default.
        mThreadPool = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        // Connects the database early when a user is already known; the result is ignored because
        // later calls run prepare() again.
        prepare();
    }

    @Override
    public void reSyncAllData() {
        // do nothing.
    }

    @Override
    public void start() {
        if (!prepare()) {
            return;
        }
        // Refuses to queue another run while one is queued or executing.
        if (isSyncing()) {
            Log.w(TAG, "sync is running.");
            return;
        }
        Log.d(TAG, "file sync start.");
        mThreadPool.execute(this);
    }

    @Override
    public void stop() {
        // Clears only the parameters; a run in progress keeps its own local copy, and the next
        // prepare() builds them again.
        mParam = null;
    }

    @Override
    public void addObserver(SyncListener syncListener) {
        // do nothing.
    }

    @Override
    public void removeObserver(SyncListener syncListener) {
        // do nothing.
    }

    @Override
    public boolean isSyncing() {
        // Idle means nothing is queued and no thread is executing; getActiveCount is only an
        // approximate count.
        boolean idle = mThreadPool.getQueue().isEmpty() && mThreadPool.getActiveCount() == 0;
        return !mThreadPool.isShutdown() && !idle;
    }

    @Override
    public boolean isSynced() {
        if (!prepare()) {
            Log.e(TAG, "isSynced(), Sync param not prepared, return false. ");
            return false;
        }
        boolean isSynced;
        // Reports synced exactly when the sync period has not expired; database expiry is not
        // considered here.
        boolean isKeep = SyncUtil.syncExpired(mContext, mParam.uid, mParam.nodeId);
        isSynced = !isKeep;
        Log.d(TAG, "isSynced(), sync expired: " + isKeep);
        return isSynced;
    }

    @Override
    public int getStatus() {
        return 0;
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
        boolean canSync;
        boolean isWifi = SyncUtil.isWifi(mContext);
        boolean isDbExpired = SyncUtil.databaseExpired(mContext, mParam.uid, mParam.nodeId);
        boolean isSyncExpired = SyncUtil.syncExpired(mContext, mParam.uid, mParam.nodeId);
        // Expired database means a full download, which is allowed only on Wi-Fi; otherwise sync
        // expiry decides, on any network. Example: database expired on mobile data gives false;
        // database current and sync expired on mobile gives true.
        canSync = isDbExpired ? isWifi : isSyncExpired;
        return canSync;
    }

    @Override
    public void run() {
        Log.d(TAG, "run() running");
        try {
            if (!prepare()) {
                Log.e(TAG, "run(), Sync param not prepared, exiting.");
                return;
            }
            // Local copy, so a concurrent stop() nulling mParam cannot break this run; the null
            // check covers a stop() between prepare() and this read.
            final FileSyncParam param = mParam;
            if (param == null) {
                Log.e(TAG, "run(), Sync param not prepared, exiting.");
                return;
            }
            final long nodeId = param.nodeId;
            final long uid = param.uid;
            final long instId = mOrgCmp.getHttpDao().getInstId();
            // A full download happens only for an expired database; the incremental step below
            // runs in both cases.
            if (SyncUtil.databaseExpired(mContext, uid, nodeId)) {
                download(instId, uid, nodeId, param.databaseConfig);
            }
            increase(instId, nodeId, uid);
            Log.d(TAG, "OrgFileSync update success . ");
        } catch (Exception e) {
            Log.e(TAG, "OrgFileSync Exception, " + e);
        } finally {
            // Runs on every exit, including early returns and exceptions, so a lock left held by
            // connectDatabase or download is released.
            DatabaseFactory.instance().unLockDatabase();
            Log.d(TAG, "OrgFileSync update end. ");
        }
    }

    /**
     * 下载更新
     *
     * @param instId 实例ID
     * @param uid 用户ID
     * @param orgId 机构ID
     * @param databaseConfig 数据库参数
     * @throws DaoException
     * @throws IOException
     * @throws OrgException
     */
    private void download(long instId, long uid, long orgId, OrgDatabaseConfig databaseConfig) throws DaoException, IOException, OrgException {
        // Thrown to run(), which logs it and still unlocks in finally.
        if (databaseConfig == null) {
            throw new DaoException(-1, "Org databaseConfig is null. ");
        }
        Log.d(TAG, "download(), download data file. uid: " + databaseConfig.getUid() + ", orgId: " + orgId + ", instId: " + instId);
        String dentryId = mOrgCmp.getHttpDao().getOrgFullDataDentryId(orgId);
        String path = DownloadUtil.getDownloadFolder(mContext);
        String serviceName = Util.getPropertyFromConfig("cs_service_name", "");
        Log.d(TAG, "download(), download config: {'dentryId':" + dentryId + ", 'serviceName':" + serviceName + ", 'path':" + path + "}");
        // Locks before reconnecting; connectDatabase may unlock again if the data is no longer
        // expired, and the line after it unlocks either way.
        DatabaseFactory.instance().lockDatabase();

        connectDatabase(uid, orgId, databaseConfig);
        Log.d(TAG, "download(), download file success， database file path = " + databaseConfig.getDatabasePath());
        DatabaseFactory.instance().unLockDatabase();
    }

    /**
     * Streams each zip entry in 1024-byte chunks into the file at folderPath, opening a new output
     * stream for each entry.
     */
    private void upZipFile(File zipFile, String folderPath) throws IOException {
        ZipFile zfile = new ZipFile(zipFile);
        Enumeration zList = zfile.entries();
        ZipEntry ze;
        byte[] buf = new byte[1024];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            OutputStream os = new BufferedOutputStream(new FileOutputStream(folderPath));
            InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
            int readLen;
            while ((readLen = is.read(buf, 0, 1024)) != -1) {
                os.write(buf, 0, readLen);
            }
            is.close();
            os.close();
        }
        zfile.close();
    }

    /**
     * 增量更新 
     * @param instId
     * @param nodeId
     * @param uid
     */
    private void increase(long instId, long nodeId, long uid) {
        boolean dbOpen = DatabaseFactory.instance().isOpen();
        boolean isSyncExpired = SyncUtil.syncExpired(mContext, uid, nodeId);
        // Incremental changes apply only when a database connection is open and the sync period
        // has expired; the task runs synchronously on this worker thread.
        if (dbOpen && isSyncExpired) {
            new IncreaseTask(instId, nodeId, uid).run();
        }
    }

    /**
     * 准备环境. 
     * @return
     */
    private boolean prepare() {
        synchronized (mLock_param) {
            // The cached parameters are reused while they belong to the current user; a user
            // switch forces a rebuild.
            if (mParam != null && mParam.uid == mOrgCmp.getCurrentUid()) {
                return true;
            }
            // initParam returns null when the uid or org id is 0, which leaves mParam null and
            // makes prepare() return false.
            mParam = FileSyncUtil.initParam(mContext);
            if (mParam != null) {
                connectDatabase(mParam.uid, mParam.nodeId, mParam.databaseConfig);
            }
            return mParam != null;
        }
    }

    /**
     * 连接数据库. 
     */
    private void connectDatabase(long uid, long nodeId, OrgDatabaseConfig databaseConfig) {
        // connect is always called; when the data is expired the lock stays held for the download,
        // and a SQLException leaves the lock state unchanged.
        try {
            // 数据库文件存在与否，均调用connect连接数据库
            DatabaseFactory.instance().connect(mContext, databaseConfig);
            // 校验rev
            if (SyncUtil.databaseExpired(mContext, uid, nodeId)) {
                // 数据需要更新
            } else {
                DatabaseFactory.instance().unLockDatabase();
            }
        } catch (SQLException e) {
            // connection failure is ignored
        }
    }
}
