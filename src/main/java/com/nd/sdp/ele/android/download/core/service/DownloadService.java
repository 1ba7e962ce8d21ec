/*
 * Runs the download engine as an Android service and exposes it through a binder whose calls
 * mostly log, make sure a DownloadEmitterManager is running, then either hand task ids to it or
 * store a setting. onCreate sets up constants and the database, resets tasks left downloading by
 * an unfinished previous run, builds the manager and starts listening for network changes. Task
 * actions go through beforeAction, which lazily creates the manager and subscribes it as an RxJava
 * emitter source on a new thread. Unsubscribing through finish or onDestroy clears the manager, so
 * the next action builds a fresh one. Network changes and the only-Wi-Fi setting are checked
 * against the manager's running and waiting counts to pause tasks or report a network type error.
 */
package com.nd.sdp.ele.android.download.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.net.OnNetStateChangedListener;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.base.Events;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.repository.RepositoryManager;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadConfig;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.utils.ConvertTypeUtil;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.HyDlGeneratedDatabaseHolder;

import java.util.Arrays;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DownloadService extends Service implements OnNetStateChangedListener {

    /**
     * Tag for every log line; getSimpleName gives the runtime class name, so a subclass would log
     * under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Runs, queues and stops the download threads. It is set in onCreate, beforeAction and
     * setMaxDownloadThreadCount, and set to null when its subscription is unsubscribed, so readers
     * copy it to a local or check it for null first.
     */
    private DownloadEmitterManager mDownloadEmitterManager;

    /**
     * Keeps the manager running. It stays null until the first task action, and beforeAction
     * replaces it whenever it finds it unsubscribed.
     */
    private Subscription mManagerSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets this same binder instance, so all callers share one manager.
        return mBinder;
    }

    /**
     * 外部调用接口
     */
    IDownloadService.Stub mBinder = new IDownloadService.Stub() {

        @Override
        public void setRootDownloadDirectory(String path) throws RemoteException {
            // The root directory is kept in ServicePrefCache rather than in a field, so
            // getRootDownloadDirectory reads back whatever was last stored there.
            new ServicePrefCache(getApplicationContext())
                    .setRootDir(path);
            Logger.getLogger().info(TAG, "setRootDownloadDirectory path: " + path);
        }

        @Override
        public String getRootDownloadDirectory() throws RemoteException {
            return new ServicePrefCache(getApplicationContext()).getRootDir();
        }

        @Override
        public String getBroadcastActionFilter() throws RemoteException {
            // Returns the constant directly; EventDispatcher uses the same constant when it runs
            // inside the download process.
            return Events.ACTION_FILTER;
        }

        @Override
        public void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler) throws RemoteException {
            Logger.getLogger().debug(TAG, "setDefaultRepositoryHandler " + repositoryHandler);
            RepositoryManager.getInstance().setDefaultHandler(repositoryHandler);
        }

        @Override
        public void setRepositoryHandler(String type, AbsRepositoryHandler repositoryHandler) throws RemoteException {
            Logger.getLogger().debug(TAG, "setRepositoryHandler " + type);
            RepositoryManager.getInstance().setHandler(type, repositoryHandler);
        }

        @Override
        public boolean hasRepositoryHandler(String type) throws RemoteException {
            return RepositoryManager.getInstance().hasHandler(type);
        }

        @Override
        public void addDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) throws RemoteException {
            Logger.getLogger().debug(TAG, "addDownloadThreadFactory " + downloadThreadFactory);
            DownloadThreadConfig.addDownloadThreadFactory(downloadThreadFactory);
        }

        @Override
        public DownloadThreadFactory getDownloadThreadFactory(String path) throws RemoteException {
            Logger.getLogger().debug(TAG, "getDownloadThreadFactory key = " + path);
            return DownloadThreadConfig.getDownloadThreadFactory(path);
        }

        @Override
        public void setLogger(ILogger logger) throws RemoteException {
            Logger.getLogger().debug(TAG, "setLogger " + logger);
            Logger.init(logger);
        }

        @Override
        public void add(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call add " + taskId);
            // Adding only broadcasts an add event to listeners; it does not call beforeAction or
            // touch the manager here.
            new EventDispatcher().add(taskId).send(DownloadService.this);
        }

        @Override
        public void start(long taskId) throws RemoteException {
            starts(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void starts(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call starts " + Arrays.toString(taskIds));
            // beforeAction runs first so that mDownloadEmitterManager is non-null and subscribed
            // before it is used below.
            beforeAction();
            // The cut-in-line preference chooses the queueing. True sends the ids through
            // immediateDownloadThread, the same path as startRightNows; false uses
            // continueDownloadThread.
            boolean cutInLine = new ServicePrefCache(getApplicationContext()).isCutInLineMode();
            if (cutInLine) {
                mDownloadEmitterManager.immediateDownloadThread(ConvertTypeUtil.convertType(taskIds));
            } else {
                mDownloadEmitterManager.continueDownloadThread(ConvertTypeUtil.convertType(taskIds));
            }
        }

        @Override
        public void startRightNow(long taskId) throws RemoteException {
            startRightNows(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void startRightNows(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call startRightNows " + Arrays.toString(taskIds));
            beforeAction();
            // Always takes the immediate path, whatever the cut-in-line preference says.
            mDownloadEmitterManager.immediateDownloadThread(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void pause(long taskId) throws RemoteException {
            pauses(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void pauses(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call pauses " + Arrays.toString(taskIds));
            beforeAction();
            mDownloadEmitterManager.pauseThread(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void pauseAll() throws RemoteException {
            Logger.getLogger().info(TAG, "call pauseAll");
            beforeAction();
            mDownloadEmitterManager.pauseAllThread();
        }

        @Override
        public void reDownload(long taskId) throws RemoteException {
            reDownloads(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void reDownloads(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call reDownloads " + Arrays.toString(taskIds));
            beforeAction();
            mDownloadEmitterManager.reDownloadThread(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void delete(long taskId, boolean includeFile) throws RemoteException {
            deletes(ConvertTypeUtil.convertType(taskId), includeFile);
        }

        @Override
        public void deletes(long[] taskIds, boolean includeFile) throws RemoteException {
            Logger.getLogger().info(TAG, "call deletes " + Arrays.toString(taskIds) + ",deleteFile " + includeFile);
            beforeAction();
            mDownloadEmitterManager.deleteDownloadThread(ConvertTypeUtil.convertType(taskIds), includeFile);
        }

        @Override
        public void setCutInLineMode(boolean cutInLine) throws RemoteException {
            Logger.getLogger().info(TAG, "call setCutInLineMode " + cutInLine);
            beforeAction();
        }

        @Override
        public int getDownloadingCount() throws RemoteException {
            // Copying the field to a local means a concurrent unsubscribe that nulls it between
            // the check and the call cannot cause a NullPointerException. With no manager the
            // count is 0.
            DownloadEmitterManager manager = mDownloadEmitterManager;
            return manager == null ? 0 : manager.getDownloadingThreadCount();
        }

        @Override
        public int getWaitingCount() throws RemoteException {
            DownloadEmitterManager manager = mDownloadEmitterManager;
            // Same local-copy pattern as getDownloadingCount; the count is 0 when no manager
            // exists.
            return manager == null ? 0 : manager.getWaitingThreadCount();
        }

        @Override
        public void setMaxDownloadThreadCount(int count) throws RemoteException {
            Logger.getLogger().info(TAG, "call setMaxDownloadThreadCount " + count);
            // A new manager is made without its subscription, which would start it and refuse the count.
            synchronized (DownloadService.this) {
                if (mDownloadEmitterManager == null) {
                    mDownloadEmitterManager = new DownloadEmitterManager(DownloadService.this);
                }
                mDownloadEmitterManager.setMaxDownloadThreadCount(count);
            }
        }

        @Override
        public void finish(boolean clearHistory) throws RemoteException {
            Logger.getLogger().info(TAG, "call finish, immediately " + clearHistory);
            // With clearHistory false, nothing happens beyond the log line.
            if (clearHistory) {
                // Teardown order: unsubscribing first stops the manager and nulls it. Then
                // repositories, thread factories, the network listener and the whitelist are
                // cleared before stopSelf ends the service.
                disposeDownloadThreadManager();
                // removeAll is skipped when the repository manager is not ready.
                if (RepositoryManager.getInstance().isReady()) {
                    RepositoryManager.getInstance().removeAll();
                }
                DownloadThreadConfig.dispose();
                unregisterNetworkChangedReceiver();
                NetworkManager.clearWhiteList();
                stopSelf();
            }
        }

        @Override
        public void addWhiteList(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call addWhiteList " + taskId);
            NetworkManager.addWhiteList(taskId);
        }

        @Override
        public void addWhiteLists(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call addWhiteList " + Arrays.toString(taskIds));
            // ConvertTypeUtil turns the array into the list form that NetworkManager takes.
            NetworkManager.addWhiteList(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void removeWhiteList(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call removeWhiteList " + taskId);
            NetworkManager.removeWhiteList(taskId);
        }

        @Override
        public void removeWhiteLists(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call removeWhiteLists " + Arrays.toString(taskIds));
            NetworkManager.removeWhiteList(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void clearWhiteList() throws RemoteException {
            Logger.getLogger().info(TAG, "call removeWhiteList");
            NetworkManager.clearWhiteList();
        }

        @Override
        public boolean isInWhiteList(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call isInWhiteList " + taskId);
            return NetworkManager.isInWhiteList(taskId);
        }

        @Override
        public void setDownloadOnlyWifi(boolean onlyWifi) throws RemoteException {
            Logger.getLogger().info(TAG, "call setDownloadOnlyWifi " + onlyWifi);
            beforeAction();
            // The setting is saved before checkNetworkTypeAvailable runs, because that check reads
            // the stored value back through NetworkManager. Turning the option off triggers no
            // check.
            NetworkManager.setDownloadOnlyWifi(getApplicationContext(), onlyWifi);

            if (onlyWifi) {
                checkNetworkTypeAvailable();
            }
        }

        @Override
        public boolean isDownloadOnlyWifi() throws RemoteException {
            Logger.getLogger().info(TAG, "call isDownloadOnlyWifi");
            return NetworkManager.isDownloadOnlyWifi(getApplicationContext());
        }

        @Override
        public void setPauseOnNetworkChange(boolean pauseOnNetworkChange) throws RemoteException {
            Logger.getLogger().info(TAG, "call setPauseOnNetworkChange " + pauseOnNetworkChange);
            beforeAction();
            NetworkManager.setPauseOnNetworkChange(getApplicationContext(), pauseOnNetworkChange);
        }

        @Override
        public boolean isPauseOnNetworkChange() throws RemoteException {
            Logger.getLogger().info(TAG, "call isPauseOnNetworkChange");
            return NetworkManager.isPauseOnNetworkChange(getApplicationContext());
        }

        @Override
        public void setAnalyzeDNS(boolean analyzeDNS) throws RemoteException {
            Logger.getLogger().info(TAG, "call setAnalyzeDNS " + analyzeDNS);
            beforeAction();
            NetworkManager.setAnalyzeDNS(getApplicationContext(), analyzeDNS);
        }

        @Override
        public boolean isAnalyzeDNS() throws RemoteException {
            Logger.getLogger().info(TAG, "call isAnalyzeDNS");
            return NetworkManager.isAnalyzeDNS(getApplicationContext());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.getLogger().info(TAG, "onCreate");

        // Constants and the database are set up first, so both are in place when the recovery step
        // below goes through DownloadTaskDao.
        Constants.initConstants(this);

        //init database
        FlowManager.init(new FlowConfig.Builder(getApplicationContext()).build());
        // Registers the generated database holder module after the main FlowManager init.
        FlowManager.initModule(HyDlGeneratedDatabaseHolder.class);

        // Crash recovery runs on an IO thread, and onCreate waits for it to finish. If the previous
        // run never set the finished flag, any task left downloading is shut down. The flag is
        // then cleared, so this run counts as unfinished until something sets it again.
        Observable.fromCallable(() -> {
            ServicePrefCache servicePrefCache = new ServicePrefCache(DownloadService.this);
            if (!servicePrefCache.isFinished()) {
                //may be crash, change all downloading to pause
                Logger.getLogger().info(TAG, "history is not finished, shutdownAllDownloadingTask");
                DownloadTaskDao.shutdownAllDownloadingTask();
            }
            servicePrefCache.setFinished(false);
            return null;
        })
                .subscribeOn(Schedulers.io())
                .toBlocking().first();

        // Built with the application context but not subscribed here; its subscription starts at
        // the first task action, through beforeAction.
        mDownloadEmitterManager = new DownloadEmitterManager(getApplicationContext());
        //receiver network change event
        registerNetworkChangedReceiver();
    }

    private synchronized void registerNetworkChangedReceiver() {
        Logger.getLogger().debug(TAG, "registerNetworkChangedReceiver");
        // NetStateManager is initialised with this service before the listener is added, so that
        // onNetStateChange starts receiving changes.
        NetStateManager.init(this);
        NetStateManager.registerNetStateChangedListener(this);
    }

    private synchronized void unregisterNetworkChangedReceiver() {
        NetStateManager.unRegisterNetStateChangedListener(this);
    }

    /**
     * Synchronized like beforeAction, so an unsubscribe cannot interleave with a new subscription
     * being set up.
     */
    private synchronized void disposeDownloadThreadManager() {
        if (mDownloadEmitterManager != null) {
            Logger.getLogger().debug(TAG, "disposeDownloadThreadManager");
            // the subscription only exists once an action has been issued
            if (mManagerSubscription != null) {
                // Unsubscribing fires the doOnUnsubscribe hook set in beforeAction, which sets
                // mDownloadEmitterManager to null.
                mManagerSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.getLogger().info(TAG, "onDestroy");
        // Same cleanup as finish(true), except that repository handlers and thread factories stay
        // in place and stopSelf is not called.
        disposeDownloadThreadManager();
        unregisterNetworkChangedReceiver();
        NetworkManager.clearWhiteList();
    }

    /**
     * Called before each task action and most setting changes. It makes sure a manager exists and
     * has a live subscription. It is synchronized because binder calls can arrive on several
     * threads at once.
     */
    private synchronized void beforeAction() {
        if (mDownloadEmitterManager == null) {
            mDownloadEmitterManager = new DownloadEmitterManager(this);
        }

        if (mManagerSubscription == null || mManagerSubscription.isUnsubscribed()) {
            // The manager serves as the emitter source. BUFFER keeps emissions the empty
            // subscriber has not yet taken, subscribeOn runs the manager's emitter work on a new
            // thread, and errors are only printed. The unsubscribe hook nulls the manager, so the
            // next call builds a fresh one instead of resubscribing the old one.
            mManagerSubscription = Observable.create(mDownloadEmitterManager, Emitter.BackpressureMode.BUFFER)
                    .doOnUnsubscribe(() -> mDownloadEmitterManager = null)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(o -> {
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }

    @Override
    public void onNetStateChange(NetStateManager.NetState netState) {
        Logger.getLogger().debug(TAG, "network state changed");
        // No manager means nothing is running, so the change is ignored.
        if (mDownloadEmitterManager == null) {
            return;
        }
        // Acts only while at least one task is running or waiting.
        boolean hasDownloadingTask = (mDownloadEmitterManager.getDownloadingThreadCount() > 0)
                || (mDownloadEmitterManager.getWaitingThreadCount() > 0);
        if (hasDownloadingTask) {
            // Ethernet counts as Wi-Fi here, as NetworkManager.isNetworkOnWifi defines it.
            boolean isOnWifi = NetworkManager.isNetworkOnWifi(getApplicationContext());
            if (!isOnWifi) {
                // Pause-on-change takes precedence. On mobile data with both pause-on-change and
                // only-Wi-Fi set, only callOnNetworkChange runs. The type error is raised only
                // when pause-on-change is off and only-Wi-Fi is on.
                if (NetworkManager.isPauseOnNetworkChange(getApplicationContext())) {
                    //pause when !wifi
                    Logger.getLogger().debug(TAG, "callOnNetworkChange");
                    mDownloadEmitterManager.callOnNetworkChange();
                } else {
                    //only download on wifi
                    boolean isOnlyDownloadOnWifi = NetworkManager.isDownloadOnlyWifi(getApplicationContext());
                    if (isOnlyDownloadOnWifi) {
                        Logger.getLogger().debug(TAG, "callOnNetworkTypeError");
                        mDownloadEmitterManager.callOnNetworkTypeError();
                    }
                }
            }
        }
    }

    /**
     * Called from setDownloadOnlyWifi(true) right after beforeAction, so the manager field is set.
     * It raises a network type error for running or waiting tasks when the network type is not
     * allowed. With no active network, isNetworkTypeAvailable returns true and nothing happens.
     */
    private void checkNetworkTypeAvailable() {
        Logger.getLogger().debug(TAG, "checkNetworkTypeAvailable");
        boolean hasDownloadingTask = (mDownloadEmitterManager.getDownloadingThreadCount() > 0)
                || (mDownloadEmitterManager.getWaitingThreadCount() > 0);
        if (hasDownloadingTask) {
            if (!NetworkManager.isNetworkTypeAvailable(getApplicationContext())) {
                Logger.getLogger().debug(TAG, "callOnNetworkTypeError");
                mDownloadEmitterManager.callOnNetworkTypeError();
            }
        }
    }
}
