package com.nd.sdp.ele.android.download.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.aop.permission.CheckPermission;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.notification.NotificationManager;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.core.service.NetworkManager;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.proxy.DownloadServiceProvider;
import com.nd.sdp.ele.android.download.core.service.proxy.IDownloadServiceProxy;
import com.nd.sdp.ele.android.download.core.service.proxy.InvalidDownloadServiceProxy;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.HyDlGeneratedDatabaseHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * create DownloadTask, start, pause ,delete singleton
 */
public class DownloadManager implements IDownloadManager {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG = "DownloadManager";

    /**
     * Set once by init and never cleared, not even by finish, so getInstance keeps returning the
     * same manager after it has been finished.
     */
    private static DownloadManager sInstance = null;
    // service listener
    private List<WeakReference<ServiceListener>> mServiceListeners = new ArrayList<>();
    // listener
    private List<WeakReference<DownloadListener>> mDownloadListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so every DownloadListener callback runs on the main thread
     * whatever thread delivered the broadcast.
     */
    private DownloadListenerHandler mDownloadListenerHandler = new DownloadListenerHandler();
    // 后台服务
    private IDownloadServiceProxy mDownloadService = new InvalidDownloadServiceProxy();
    /**
     * Currently registered receiver. It is null before the first connection, after a failed
     * registration and after finish; finish unregisters it only when it is non-null.
     */
    private DownloadEventReceiver mDownloadEventReceiver;

    /**
     * Absolute path last chosen through setServiceDownloadDirectory. It is kept here so it can be
     * pushed to the proxy on every connection.
     */
    private String mRootDownloadDirectory;
    /**
     * Default handler kept for replay on each connection; null means none was set, and then
     * nothing is pushed.
     */
    private AbsRepositoryHandler mDefaultRepositoryHandler;
    /**
     * Handlers keyed by repository name. A second put with the same name replaces the first, and
     * every entry is pushed to the service on each connection.
     */
    private Map<String, AbsRepositoryHandler> mHandlerMap = new HashMap<>();
    /**
     * Factories keyed by factory.getKey(), with the same replace-on-duplicate and
     * replay-on-connect rules as the handler map.
     */
    private Map<String, DownloadThreadFactory> mDownloadThreadFactoryMap = new HashMap<>();
    /**
     * Logger given to setLogger, replayed on connection only when non-null.
     */
    private ILogger mLogger;
    /**
     * Zero means "never configured". setMaxDownloadThreadCount rejects zero and negatives, so the
     * connection callback can skip the push when this is 0.
     */
    private int mMaxDownloadThreadCount;
    /**
     * The three network flags start false and, unlike the other settings, are pushed on every
     * connection whether or not they were set.
     */
    private boolean mDownloadOnlyWifi;
    private boolean mPauseOnNetworkChanged;
    private boolean mAnalyzeDNS;
    /**
     * Guards mDownloadListeners between add/remove on caller threads and iteration in the
     * main-thread handler. Reads share the lock and writes take it exclusively, so the ArrayList
     * is never changed while it is being iterated.
     */
    private ReadWriteLock mListenerLock = new ReentrantReadWriteLock();
    private Lock mListenerReadLock = mListenerLock.readLock();
    private Lock mListenerWriteLock = mListenerLock.writeLock();

    /**
     * True only after a connection has been fully configured, and false again after a disconnect
     * or finish. isRunning reports it, and finish checks it so that it unbinds once.
     */
    private boolean mBound = false;
    /**
     * Application context from init; used for binding, receiver registration and preference
     * access.
     */
    private Context mContext;
    /**
     * 是否运行在独立進程中
     */
    private final ServiceType mServiceType;

    /**
     * Callbacks for the binding started in bindService. Connect configures and publishes a proxy;
     * disconnect falls back to the placeholder and rebinds.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.getLogger().info(TAG, "onServiceConnected");
            // A null binder leaves the placeholder proxy in place, with mBound still false, and no
            // listener is told.
            if (service == null) {
                Logger.getLogger().info(TAG, "service is null");
                return;
            }

            Logger.getLogger().info(TAG, service.getClass().toString());

            // Proxy creation is deferred onto a new thread and its result handled on another new
            // thread. onServiceConnected therefore returns at once, and all replay and listener
            // notification below run off the main thread.
            Observable.defer(new Func0<Observable<IDownloadServiceProxy>>() {
                @Override
                public Observable<IDownloadServiceProxy> call() {
                    // The provider builds the proxy that matches this manager's ServiceType from
                    // the raw binder; its result may be null, which the subscriber handles.
                    return Observable.just(DownloadServiceProvider.provideDownloadServiceProxy(getServiceType(), service));
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Action1<IDownloadServiceProxy>() {
                                   @Override
                                   public void call(IDownloadServiceProxy downloadService) {
                                       // Without a proxy the placeholder is kept: mBound stays
                                       // false, no receiver is registered and service listeners
                                       // are not notified.
                                       if (null == downloadService) {
                                           Logger.getLogger().warn(TAG, "create InvalidDownloadServiceProxy");
                                           mDownloadService = new InvalidDownloadServiceProxy();
                                       } else {
                                           // Replay: each setting stored by setters while the
                                           // proxy was invalid is pushed here, in this order, so a
                                           // late connection still gets the earlier configuration.
                                           if (mRootDownloadDirectory != null) {
                                               Logger.getLogger().info(TAG, "auto set RootDownloadDirectory: " + mRootDownloadDirectory);
                                               downloadService.setRootDownloadDirectory(mRootDownloadDirectory);
                                           }
                                           if (mDefaultRepositoryHandler != null) {
                                               Logger.getLogger().info(TAG, "auto set default RepositoryHandler: " + mDefaultRepositoryHandler);
                                               downloadService.setDefaultRepositoryHandler(mDefaultRepositoryHandler);
                                           }
                                           // Every stored repository handler is pushed under its
                                           // original name.
                                           if (!mHandlerMap.isEmpty()) {
                                               Logger.getLogger().info(TAG, "auto set RepositoryHandlers");
                                               for (String key : mHandlerMap.keySet()) {
                                                   Logger.getLogger().info(TAG, "repository name: " + key);
                                                   downloadService.setRepositoryHandler(key, mHandlerMap.get(key));
                                               }
                                           }
                                           if (!mDownloadThreadFactoryMap.isEmpty()) {
                                               Logger.getLogger().info(TAG, "auto set DownloadThreadFactories");
                                               for (DownloadThreadFactory factory : mDownloadThreadFactoryMap.values()) {
                                                   Logger.getLogger().info(TAG, "DownloadThreadFactory key: " + factory.getKey());
                                                   downloadService.addDownloadThreadFactory(factory);
                                               }
                                           }
                                           if (mLogger != null) {
                                               Logger.getLogger().info(TAG, "auto set Logger: " + mLogger);
                                               downloadService.setLogger(mLogger);
                                           }
                                           // A zero count means the setter was never called, so
                                           // the service keeps its own default.
                                           if (mMaxDownloadThreadCount != 0) {
                                               Logger.getLogger().info(TAG, "auto set MaxDownloadThreadCount: " + mMaxDownloadThreadCount);
                                               downloadService.setMaxDownloadThreadCount(mMaxDownloadThreadCount);
                                           }

                                           // 默认为false
                                           downloadService.setDownloadOnlyWifi(mDownloadOnlyWifi);

                                           // 默认为false
                                           downloadService.setPauseOnNetworkChange(mPauseOnNetworkChanged);

                                           // Also pushed unconditionally, like the two flags
                                           // above.
                                           downloadService.setAnalyzeDNS(mAnalyzeDNS);

                                           // The proxy becomes visible to other methods only after
                                           // the replay. Until this assignment, callers still
                                           // reach the placeholder and their setters only store
                                           // values.
                                           mDownloadService = downloadService;
                                           // Registered after publishing the proxy; a receiver
                                           // left from an earlier connection is unregistered
                                           // inside, so a reconnect does not deliver each event
                                           // twice.
                                           registerDownloadEventReceiver();
                                           mBound = true;
                                           // WeakReferences whose listeners were collected map to
                                           // null and are filtered out, so only live
                                           // ServiceListeners get onServiceConnected; an error is
                                           // printed.
                                           Observable.from(mServiceListeners)
                                                   .map(new Func1<WeakReference<ServiceListener>, ServiceListener>() {
                                                       @Override
                                                       public ServiceListener call(WeakReference<ServiceListener> serviceListener) {
                                                           return serviceListener.get();
                                                       }
                                                   })
                                                   .filter(new Func1<ServiceListener, Boolean>() {
                                                       @Override
                                                       public Boolean call(ServiceListener serviceListener) {
                                                           return null != serviceListener;
                                                       }
                                                   })
                                                   .subscribe(new Action1<ServiceListener>() {
                                                       @Override
                                                       public void call(ServiceListener serviceListener) {
                                                           serviceListener.onServiceConnected();
                                                       }
                                                   }, new Action1<Throwable>() {
                                                       @Override
                                                       public void call(Throwable throwable) {
                                                           throwable.printStackTrace();
                                                       }
                                                   });
                                       }
                                   }
                               }
                            , new Action1<Throwable>() {
                                // Handles an error from proxy creation or replay: it is printed,
                                // and mDownloadService keeps whatever value it had before.
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }, new Action0() {
                                @Override
                                public void call() {
                                    // Logged when the proxy stream finishes, whether the
                                    // placeholder or a real proxy was chosen.
                                    Logger.getLogger().info(TAG, "onServiceConnected done");
                                }
                            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Commands fall back to the placeholder and mBound is cleared before listeners are
            // told. The stored configuration fields are kept, so the rebind below replays them on
            // the next connection.
            Logger.getLogger().error(TAG, "onServiceDisconnected");
            mDownloadService = new InvalidDownloadServiceProxy();
            mBound = false;
            // Same live-listener filtering as in onServiceConnected, here calling
            // onServiceDisconnected.
            Observable.from(mServiceListeners)
                    .map(new Func1<WeakReference<ServiceListener>, ServiceListener>() {
                        @Override
                        public ServiceListener call(WeakReference<ServiceListener> serviceListener) {
                            return serviceListener.get();
                        }
                    })
                    .filter(new Func1<ServiceListener, Boolean>() {
                        @Override
                        public Boolean call(ServiceListener serviceListener) {
                            return null != serviceListener;
                        }
                    })
                    .subscribe(new Action1<ServiceListener>() {
                        @Override
                        public void call(ServiceListener serviceListener) {
                            serviceListener.onServiceDisconnected();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            // rebind right away
            bindService(mContext);
        }
    };

    /**
     * 默认的manager，在其他进程使用本框架，需要先进行Manager的初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // Uses the REMOTE service type.
        init(context, ServiceType.REMOTE);
    }

    /**
     * @param context
     * @param serviceType
     */
    public static void init(Context context, ServiceType serviceType) {
        // Only the first call does anything; a later call, even with another ServiceType, just
        // logs a warning and keeps the existing manager.
        if (null == sInstance) {
            long currentTimeMillis = System.currentTimeMillis();
            // The application context is stored in the singleton, so the manager keeps no Activity
            // alive.
            context = context.getApplicationContext();
            // DBFlow must be ready before DownloadTaskDao is used by add, getDownloadTask and
            // getDownloadTasks.
            FlowManager.init(new FlowConfig.Builder(context).build());
            FlowManager.initModule(HyDlGeneratedDatabaseHolder.class);
            // Database logging is limited to the WTF level.
            FlowLog.setMinimumLoggingLevel(FlowLog.Level.WTF);
            // The constructor starts binding. The connection arrives asynchronously, so the proxy
            // is still the placeholder for the rest of init.
            sInstance = new DownloadManager(context, serviceType);
            sInstance.initConstants(context);

            // set default download directory
            sInstance.setRootDownloadDirectory(null);

            // init NotificationManager
            NotificationManager.init(context);

            // Elapsed milliseconds for the whole init, logged at debug level.
            Logger.getLogger().debug(TAG, "init cost: " + (System.currentTimeMillis() - currentTimeMillis));
        } else {
            Logger.getLogger().warn(TAG, "DownloadManager has already been initialized.");
        }
    }

    public static DownloadManager getInstance() {
        if (null != sInstance) {
            return sInstance;
        } else {
            // Calling before init fails fast rather than returning null.
            throw new RuntimeException("DownloadManager hasn't been initialized! Pls call init() method at first.");
        }
    }

    public boolean isRunning() {
        // Reports only whether a configured connection is live, not whether any download is
        // running.
        return mBound;
    }

    private void bindService(Context context) {
        // When the provider gives no intent for this ServiceType, nothing is bound and the manager
        // stays on the placeholder proxy.
        Intent intent = DownloadServiceProvider.provideBindConnectionIntent(getServiceType(), context);
        if (null != intent) {
            // BIND_AUTO_CREATE creates the service if it is not already running; the result
            // arrives through mServiceConnection.
            context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private class DownloadListenerHandler extends Handler {
        public DownloadListenerHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // The bundle is the broadcast's extras. Event types are tested in a fixed order, the
            // first match dispatches, and anything else is only logged.
            Bundle bundle = msg.getData();
            if (EventDispatcher.isAdd(bundle)) {
                // The read lock keeps add/removeDownloadListener from changing the list during
                // this loop. Cleared references are skipped here but pruned only by
                // removeDownloadListener.
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onAdd(
                                EventDispatcher.getTaskId(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isStart(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        // Start carries the task's progress along with its id.
                        listener.get().onStart(
                                EventDispatcher.getTaskId(bundle),
                                EventDispatcher.getTaskProgress(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isPrepared(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onPrepared(
                                EventDispatcher.getTaskId(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isPause(bundle)) {
                mListenerReadLock.lock();
                // Read once, before the loop, and shared by all listeners.
                DownloadStatus pauseStatus = EventDispatcher.getPauseStatus(bundle);
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onPause(
                                EventDispatcher.getTaskId(bundle),
                                pauseStatus);
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isError(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        // Each listener gets its own ErrorType built from the bundle's error
                        // message.
                        listener.get().onError(
                                EventDispatcher.getTaskId(bundle),
                                new ErrorType(
                                        EventDispatcher
                                                .getErrorMessage(bundle)));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isCompleted(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onComplete(
                                EventDispatcher.getTaskId(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isProgress(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onProgress(
                                EventDispatcher.getTaskId(bundle),
                                EventDispatcher.getTaskProgress(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isWait(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onWait(
                                EventDispatcher.getTaskId(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isSpeed(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        // Speed events carry the task speed rather than its progress.
                        listener.get().onSpeed(
                                EventDispatcher.getTaskId(bundle),
                                EventDispatcher.getTaskSpeed(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isDeleted(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onDeleted(
                                EventDispatcher.getTaskId(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else if (EventDispatcher.isReDownload(bundle)) {
                mListenerReadLock.lock();
                for (WeakReference<DownloadListener> listener : mDownloadListeners) {
                    if (listener.get() != null) {
                        listener.get().onReDownload(
                                EventDispatcher.getTaskId(bundle));
                    }
                }
                mListenerReadLock.unlock();
            } else {
                // Unrecognised event types reach no listener.
                Logger.getLogger().debug(TAG, "unknown event type: " + EventDispatcher.getEventType(bundle));
            }
        }
    }

    /**
     * Receives the service's broadcasts and moves them onto the main-thread handler.
     */
    private class DownloadEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents that EventDispatcher does not recognise as download events are dropped.
            if (EventDispatcher.isDownloadEvent(context, intent)) {
                Message message = new Message();
                // The whole extras bundle travels in the Message; handleMessage decodes it.
                message.setData(intent.getExtras());
                mDownloadListenerHandler.sendMessage(message);
            }
        }
    }

    /**
     * Private so that instances come only from init.
     */
    private DownloadManager(Context context, ServiceType serviceType) {
        Logger.getLogger().info(TAG, "DownloadManager serviceType " + serviceType);
        mContext = context;
        mServiceType = serviceType;
        // Binding starts before init sets up constants and the directory. The connection is
        // asynchronous, so those settings reach the proxy through replay if they are stored first.
        bindService(context);
    }

    private void initConstants(Context context) {
        Constants.initConstants(context);
    }

    /**
     * Replaces any earlier receiver, so one is registered per manager at a time.
     */
    private void registerDownloadEventReceiver() {
        if (null != mContext) {

            // Unregistering first keeps a reconnect from leaving two receivers that each post
            // every event.
            if (null != mDownloadEventReceiver) {
                DownloadServiceProvider.unregisterDownloadEventReceiver(getServiceType(), mContext, mDownloadEventReceiver);
            }

            mDownloadEventReceiver = new DownloadEventReceiver();
            if (!DownloadServiceProvider.registerDownloadEventReceiver(getServiceType(), mContext, mDownloadEventReceiver)) {
                Logger.getLogger().error(TAG, "registerDownloadEventReceiver fail");
                // On failure the field is cleared, so finish does not try to unregister a receiver
                // that was never registered.
                mDownloadEventReceiver = null;
            }

        }
    }

    /**
     * Creates the task through the creator, registers its id with the service, then either starts
     * it or, when start is deferred, persists a paused state.
     */
    @CheckPermission
    @Override
    public DownloadTask add(TaskCreator taskCreator) {
        DownloadTask task = taskCreator.create();

        getDownloadService().add(task.getTaskId());

        if (taskCreator.isStartDirectly()) {
            start(task.getTaskId());
        } else {
            Logger.getLogger().debug(
                    TAG,
                    task.getTaskId() + " add, isStartDirectly is false, " +
                            "set to STATUS_PAUSE");
            // Only a task still in STATUS_UNDEFINED is changed, so a task whose status was already
            // set keeps it.
            if (task.getStatus() == DownloadStatus.STATUS_UNDEFINED) {
                task.setStatus(DownloadStatus.STATUS_PAUSE);
                // Writes the new status to the task's stored record.
                task.update();
            }
        }

        return task;
    }

    /**
     * Returns false, and falls back to the default directory, when the path is empty, names an
     * existing non-directory, or cannot be created. Example: "/sdcard/dl" that is an existing file
     * returns false; a missing "/sdcard/dl" that mkdirs creates returns true.
     */
    @Override
    public boolean setRootDownloadDirectory(String directory) {
        // init passes null, so init always ends up in setDefaultRootDownloadDirectory.
        if (TextUtils.isEmpty(directory)) {
            Logger.getLogger().warn(TAG, "setRootDownloadDirectory fail due to empty path");
            setDefaultRootDownloadDirectory();
            return false;
        } else {
            File file = new File(directory);
            if (file.exists()) {
                if (file.isDirectory()) {
                    // use custom root download directory
                } else {
                    Logger.getLogger().error(TAG, file.getAbsolutePath() + " already exists and is not a directory");
                    setDefaultRootDownloadDirectory();
                    return false; // file already exists, but it is not a directory
                }
            } else {
                // mkdirs also creates missing parents; a false result means the directory does not
                // exist afterwards.
                if (!file.mkdirs()) {
                    // fail to create directory
                    Logger.getLogger().error(TAG, "Unable to create directory: " + file.getAbsolutePath());
                    setDefaultRootDownloadDirectory();
                    return false;
                }
            }
            // Stores the absolute form and pushes it to the service when connected.
            setServiceDownloadDirectory(file.getAbsolutePath());
        }
        return true;
    }

    @Override
    public String getRootDownloadDirectory() {
        // Answered by the current proxy, so before connection this comes from the placeholder
        // rather than from mRootDownloadDirectory.
        return getDownloadService().getRootDownloadDirectory();
    }

    /**
     * Does nothing when a connected service already has a non-empty directory, so a directory set
     * in the service is not overwritten by a failed custom path.
     */
    private void setDefaultRootDownloadDirectory() {
        if (getDownloadService() instanceof InvalidDownloadServiceProxy
                || TextUtils.isEmpty(getDownloadService().getRootDownloadDirectory())) {
            StringBuilder builder = new StringBuilder();
            // getExternalFilesDir(null) returns null when shared storage is unavailable. Example:
            // "<ext>/files" becomes "<ext>/files/download/".
            File external = mContext.getExternalFilesDir(null);
            // fall back to a path built from external storage when the app files dir is unavailable
            if (null != external) {
                builder.append(external.getAbsolutePath());
                builder.append(File.separator);
                builder.append("download");
                builder.append(File.separator);
            } else {
                // Builds "<storage root>/Android/data/<package>/files/download/" by hand, the same
                // layout getExternalFilesDir would use.
                File file = Environment.getExternalStorageDirectory();
                builder.append(file.getPath());
                builder.append("/Android/data/");
                builder.append(mContext.getPackageName());
                builder.append(File.separator);
                builder.append("files");
                builder.append(File.separator);
                builder.append("download");
                builder.append(File.separator);

                builder.toString();

            }

            // The trailing separator is dropped by File, so getAbsolutePath has none.
            File rootDir = new File(builder.toString());

            // Evaluated as (exists and isDirectory) or mkdirs; an existing plain file at that path
            // reaches mkdirs, which fails, and the error branch runs.
            if (rootDir.exists() && rootDir.isDirectory() || rootDir.mkdirs()) {
                setServiceDownloadDirectory(rootDir.getAbsolutePath());
            } else {
                // On failure mRootDownloadDirectory keeps its previous value, which may still be
                // null.
                Logger.getLogger().error(TAG, "setDefaultRootDownloadDirectory failed, path: " + rootDir.getAbsolutePath());
            }
        }
    }

    private void setServiceDownloadDirectory(String directory) {
        // Stored first, so the value survives until the next connection even when it cannot be
        // pushed now.
        this.mRootDownloadDirectory = directory;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setRootDownloadDirectory, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setRootDownloadDirectory(directory);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ServiceType getServiceType() {
        return mServiceType;
    }

    @Override
    public String getBroadcastActionFilter() {
        // Comes from the current proxy, so it reflects the placeholder before connection.
        return getDownloadService().getBroadcastActionFilter();
    }

    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) {
        // Replacing an existing handler is allowed and only logged.
        if (this.mDefaultRepositoryHandler != null) {
            Logger.getLogger().warn(TAG, "setDefaultRepositoryHandler, Default repositoryHandler is not null, " +
                    "the original one will be replace");
        }
        // Kept for replay; the placeholder receives nothing.
        this.mDefaultRepositoryHandler = handler;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setDefaultRepositoryHandler, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setDefaultRepositoryHandler(handler);
        }
    }

    @Override
    public void setRepositoryHandler(String repositoryName, AbsRepositoryHandler handler) {
        // A duplicate name replaces the earlier handler in both the map and the service.
        if (mHandlerMap.containsKey(repositoryName)) {
            Logger.getLogger().warn(TAG, "setRepositoryHandler, RepositoryName " + repositoryName + " already exists, " +
                    "the original one will be replace");
        }
        mHandlerMap.put(repositoryName, handler);
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setRepositoryHandler, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setRepositoryHandler(repositoryName, handler);
        }
    }

    @Override
    public boolean hasRepositoryHandler(String repositoryName) {
        // Answered by the service proxy, not by mHandlerMap, so a handler stored before connection
        // may not be reported yet.
        return getDownloadService().hasRepositoryHandler(repositoryName);
    }

    @Override
    public void addDownloadThreadFactory(DownloadThreadFactory factory) {
        // The factory's own key decides replacement; two factories with the same key cannot both
        // be kept.
        String key = factory.getKey();
        if (mDownloadThreadFactoryMap.containsKey(key)) {
            Logger.getLogger().warn(TAG, "setDownloadThreadFactory, DownloadThreadFactory " + key + " already exists, " +
                    "the original one will be replace");
        }
        mDownloadThreadFactoryMap.put(key, factory);
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setDownloadThreadFactory, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().addDownloadThreadFactory(factory);
        }
    }

    @Override
    public DownloadThreadFactory getDownloadThreadFactory(String key) {
        // Looked up through the proxy rather than the local map.
        return getDownloadService().getDownloadThreadFactory(key);
    }

    /**
     * set Logger
     *
     * @param logger
     */
    @Override
    public void setLogger(ILogger logger) {
        // Replacing a logger is allowed; the warning goes through the old logger, before
        // Logger.init swaps it.
        if (this.mLogger != null) {
            Logger.getLogger().warn(TAG, "setLogger, IDownloadLogger is not null, the original one will be replace");
        }

        // 设置日志在本进程生效
        Logger.init(logger);
        // Stored for replay, because the service may run in another process and needs its own
        // copy.
        this.mLogger = logger;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setLogger, DownloadService is invalid, will auto set when connected");
        } else {
            getDownloadService().setLogger(logger);
        }
    }

    @CheckPermission
    @Override
    public void start(long taskId) {
        // Forwarded unchanged to the proxy; with the placeholder the outcome depends on that
        // class.
        getDownloadService().start(taskId);
    }

    @CheckPermission
    @Override
    public void start(List<Long> taskIds) {
        // A null list is ignored; an empty list is still forwarded.
        if (taskIds == null) {
            return;
        }
        getDownloadService().start(taskIds);
    }

    @CheckPermission
    @Override
    public void startRightNow(long taskId) {
        // Forwarded as a separate proxy call; single-id and list forms follow the same pattern as
        // start.
        getDownloadService().startRightNow(taskId);
    }

    @CheckPermission
    @Override
    public void startRightNow(List<Long> taskIds) {
        if (taskIds == null) {
            return;
        }
        getDownloadService().startRightNow(taskIds);
    }

    @Override
    public void pause(long taskId) {
        getDownloadService().pause(taskId);
    }

    @Override
    public void pause(List<Long> taskIds) {
        if (taskIds == null) {
            return;
        }
        getDownloadService().pause(taskIds);
    }

    @Override
    public void pauseAll() {
        // Used by finish before unbinding.
        getDownloadService().pauseAll();
    }

    @CheckPermission
    @Override
    public void reDownload(long taskId) {
        getDownloadService().reDownload(taskId);
    }

    @CheckPermission
    @Override
    public void reDownload(List<Long> taskIds) {
        if (taskIds == null) {
            return;
        }
        getDownloadService().reDownload(taskIds);
    }

    @Override
    public void delete(long taskId, boolean removeFile) {
        // removeFile is forwarded so the service decides whether the downloaded file is removed
        // along with the task.
        getDownloadService().delete(taskId, removeFile);
    }

    @Override
    public void delete(List<Long> taskIds, boolean removeFile) {
        if (taskIds == null) {
            return;
        }
        getDownloadService().delete(taskIds, removeFile);
    }

    @Override
    public Async async() {
        // A new Async object is returned on each call.
        return new Async();
    }

    @Override
    public DownloadTask getDownloadTask(long taskId) {
        // Read from the local database through DownloadTaskDao, so it works even while the service
        // is not connected.
        return DownloadTaskDao.getTask(taskId);
    }

    @Deprecated
    @Override
    public List<DownloadTask> getDownloadTasks(String orderString) {
        // orderString is passed straight to the DAO query.
        return DownloadTaskDao.getTasks(orderString);
    }

    /**
     * Duplicates are matched by identity against live references; this list is not guarded by
     * mListenerLock and is not pruned here.
     */
    @Override
    public void addServiceListener(ServiceListener listener) {
        if (listener != null) {
            for (int i = 0; i < mServiceListeners.size(); i++) {
                WeakReference<ServiceListener> listenerRef = mServiceListeners.get(i);
                if (listenerRef != null && listenerRef.get() == listener) {
                    // listener has already been added
                    Logger.getLogger().debug(TAG, "service listener has already been added.");
                    return;
                }
            }
            // Held weakly, so a listener that is never removed does not keep its owner alive.
            mServiceListeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void removeServiceListener(ServiceListener listener) {
        // Cleared references met before the match are pruned; the loop stops at the first match.
        if (listener != null) {
            Iterator<WeakReference<ServiceListener>> iterator = mServiceListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<ServiceListener> listenerRef = iterator.next();
                ServiceListener curListener = listenerRef.get();
                if (null == curListener) {
                    iterator.remove();
                    continue;
                }
                if (curListener == listener) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    @Override
    public void addDownloadListener(DownloadListener listener) {
        if (listener != null) {
            // The duplicate check runs before taking the write lock; only the add itself is
            // locked.
            for (int i = 0; i < mDownloadListeners.size(); i++) {
                WeakReference<DownloadListener> listenerRef = mDownloadListeners.get(i);
                if (listenerRef != null && listenerRef.get() == listener) {
                    // listener has already been added
                    Logger.getLogger().debug(TAG, "listener has already been added.");
                    return;
                }
            }
            // 涉及到两个线程的操作，加锁以便控制listener的线程同步性
            mListenerWriteLock.lock();
            // Held weakly, like service listeners; collected entries are skipped by the handler.
            mDownloadListeners.add(new WeakReference<>(listener));
            mListenerWriteLock.unlock();
        }
    }

    @Override
    public void removeDownloadListener(DownloadListener listener) {
        if (listener != null) {
            // 涉及到两个线程的操作，加锁以便控制listener的线程同步性
            mListenerWriteLock.lock();
            // Pruning and removal both happen under the write lock, so the main-thread loop in
            // handleMessage never sees a half-changed list.
            Iterator<WeakReference<DownloadListener>> iterator = mDownloadListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<DownloadListener> listenerRef = iterator.next();
                DownloadListener curListener = listenerRef.get();
                if (null == curListener) {
                    iterator.remove();
                    continue;
                }
                if (curListener == listener) {
                    iterator.remove();
                    break;
                }
            }
            mListenerWriteLock.unlock();
        }
    }

    @Override
    public boolean isCutInLineMode() {
        // Read from SharedPreferences on every call, not from the service.
        ServicePrefCache spCache = new ServicePrefCache(mContext);
        return spCache.isCutInLineMode();
    }

    /**
     * 设置插队模式，如果设置为true，则当前正在下载的任务可能会被重新置为等待状态，
     * 当设置为false，则需要当前下载的任务被暂停后才能下一个等待的任务。
     *
     * @param enable
     */
    @Override
    public void setCutInLineMode(boolean enable) {
        // Unlike the other setters, this value is not kept in a field for replay; the preference
        // is its stored copy, and it is pushed to whatever proxy is current.
        ServicePrefCache spCache = new ServicePrefCache(mContext);
        if (spCache.isCutInLineMode() != enable) {
            Logger.getLogger().warn(TAG, "setCutInLineMode, CutInLineMode configuration is changed to " + enable);
        }
        spCache.setDownloadCutInLine(enable);
        getDownloadService().setCutInLineMode(enable);
    }

    @Override
    public int getDownloadingCount() {
        return getDownloadService().getDownloadingCount();
    }

    @Override
    public int getWaitingCount() {
        return getDownloadService().getWaitingCount();
    }

    /**
     * 设置最大的下载个数，必须不能小于（包括）0
     *
     * @param count
     */
    @Override
    public void setMaxDownloadThreadCount(int count) {
        // Example: 0 or -1 throws; 3 is stored and pushed, or replayed on connection.
        if (count <= 0) {
            throw new IllegalArgumentException("maxDownloadThreadCount cannot be less than or equal to zero.");
        }
        mMaxDownloadThreadCount = count;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setMaxDownloadThreadCount, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setMaxDownloadThreadCount(count);
        }
    }

    @Override
    public void finish() {
        // Pauses tasks while the proxy is still connected, then marks the finished flag in
        // preferences before unbinding.
        getDownloadService().pauseAll();

        new ServicePrefCache(mContext).setFinished(true);

        if (mBound) {
            // Cleared before unbinding so a second finish skips this block. An explicit unbind
            // does not invoke onServiceDisconnected, so the automatic rebind there is not
            // triggered.
            mBound = false;
            mContext.unbindService(mServiceConnection);
            // Uses the proxy still held in mDownloadService after unbinding.
            getDownloadService().finish(true);
        }
        // Unregistered once; the field is cleared so a later finish does nothing here.
        if (null != mContext && null != mDownloadEventReceiver) {
            DownloadServiceProvider.unregisterDownloadEventReceiver(getServiceType(), mContext, mDownloadEventReceiver);
            mDownloadEventReceiver = null;
        }
        // sInstance is not cleared, so getInstance() still returns this manager after finish().
        // A second finish (the course and lesson components each finish at their destroy) finds it disposed.
        if (NotificationManager.isReady()) {
            NotificationManager.getInstance().dispose();
        }

        // Releases the process logger last, after everything above has logged.
        Logger.dispose();
    }

    @Override
    public void addWhiteList(long taskId) {
        // Whitelist calls are all forwarded to the proxy; list forms ignore a null list.
        getDownloadService().addWhiteList(taskId);
    }

    @Override
    public void addWhiteList(List<Long> taskIds) {
        if (taskIds == null) {
            return;
        }
        getDownloadService().addWhiteList(taskIds);
    }

    @Override
    public void removeWhiteList(long taskId) {
        getDownloadService().removeWhiteList(taskId);
    }

    @Override
    public void removeWhiteList(List<Long> taskIds) {
        if (taskIds == null) {
            return;
        }
        getDownloadService().removeWhiteList(taskIds);
    }

    @Override
    public void clearWhiteList() {
        getDownloadService().clearWhiteList();
    }

    @Override
    public boolean isInWhiteList(long taskId) {
        // Answered by the service proxy; there is no local copy.
        return getDownloadService().isInWhiteList(taskId);
    }

    @Override
    public boolean isDownloadOnlyWifi() {
        // Reads the service's value, not mDownloadOnlyWifi.
        return getDownloadService().isDownloadOnlyWifi();
    }

    @Override
    public void setDownloadOnlyWifi(boolean wifi) {
        // The comparison with the stored network setting only decides whether to log a change; the
        // value is always stored and forwarded or replayed.
        if (NetworkManager.isDownloadOnlyWifi(mContext) != wifi) {
            Logger.getLogger().warn(TAG, "setDownloadOnlyWifi, DownloadOnlyWifi configuration is changed to " + wifi);
        }
        mDownloadOnlyWifi = wifi;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setDownloadOnlyWifi, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setDownloadOnlyWifi(wifi);
        }
    }

    @Override
    public boolean isPauseOnNetworkChange() {
        return getDownloadService().isPauseOnNetworkChange();
    }

    @Override
    public void setPauseOnNetworkChange(boolean pause) {
        // Same pattern as setDownloadOnlyWifi: log on change, store for replay, push if connected.
        if (NetworkManager.isPauseOnNetworkChange(mContext) != pause) {
            Logger.getLogger().warn(TAG, "setPauseOnNetworkChange, PauseOnNetworkChange configuration is changed to " + pause);
        }
        mPauseOnNetworkChanged = pause;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setPauseOnNetworkChange, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setPauseOnNetworkChange(pause);
        }
    }

    @Override
    public boolean isAnalyzeDNS() {
        return getDownloadService().isAnalyzeDNS();
    }

    @Override
    public void setAnalyzeDNS(boolean isAnalyzeDns) {
        // Same pattern: the stored setting is only compared for logging before the value is kept
        // and pushed.
        if (NetworkManager.isAnalyzeDNS(mContext) != isAnalyzeDns) {
            Logger.getLogger().warn(TAG, "setAnalyzeDNS, AnalyzeDNS configuration is changed to " + isAnalyzeDns);
        }
        mAnalyzeDNS = isAnalyzeDns;
        if (getDownloadService() instanceof InvalidDownloadServiceProxy) {
            Logger.getLogger().warn(TAG, "setAnalyzeDNS, DownloadService is invalid, " +
                    "will auto set when connected");
        } else {
            getDownloadService().setAnalyzeDNS(isAnalyzeDns);
        }
    }

    private IDownloadServiceProxy getDownloadService() {
        // May return the InvalidDownloadServiceProxy placeholder while the service is not
        // connected.
        return mDownloadService;
    }
}
