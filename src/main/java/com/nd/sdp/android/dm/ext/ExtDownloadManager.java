/*
 * Wraps the core DownloadManager singleton: most calls pass straight through, and starting or
 * cancelling a task also updates a record kept by ExtDownloadOrmDao. A start goes through
 * processTask, where the DAO's syncInsert runs on an io thread. Back on the main thread, the
 * options it returns decide whether to show a toast, open an ask-dialog activity or hand the task
 * to the core manager. A cancel reaches the core manager first, and the record is deleted in the
 * background afterwards. One lazily created DAO serves the task records and the public-type and
 * per-type queries.
 */
package com.nd.sdp.android.dm.ext;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.IDownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.processor.DataProcessor;
import com.nd.sdp.android.dm.ext.R;
import com.nd.sdp.android.dm.ext.dao.ExtDownloadOrmDao;
import com.nd.sdp.android.dm.ext.dao.ExtState;
import com.nd.sdp.android.dm.ext.ui.ExtDownloadAskDialogActivity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ExtDownloadManager implements IDownloadManager, IExtDownloadManager{
    private static final String TAG = ExtDownloadManager.class.getSimpleName();

    /**
     * Volatile is required for the double-checked locking in instance(), so another thread cannot
     * see a reference to a half-constructed manager.
     */
    private static volatile ExtDownloadManager mManager;

    public static ExtDownloadManager instance() {
        if (mManager == null) {
            // 单例模式
            synchronized (ExtDownloadManager.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from each creating a manager.
                if (mManager == null) {
                    mManager = new ExtDownloadManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Both init overloads only forward to the core manager; the ext layer keeps nothing from this
     * Context, and its DAO is built from the Context of the first call that needs it.
     */
    @Override
    public void init(Context pContext) {
        DownloadManager.INSTANCE.init(pContext);
    }
    @Override
    public void init(Context pContext,
                     Class<? extends DataProcessor> pDataProcessor) {
        DownloadManager.INSTANCE.init(pContext, pDataProcessor);
    }

    /**
     * Both start overloads go through processTask; this one passes a null md5, which is handed on
     * unchanged to the dialog or the core manager.
     */
    @Override
    public void start(Context pContext, String url,DownloadOptions pDownloadOptions) {
        processTask(pContext,url,null,pDownloadOptions);
    }

    @Override
    public void start(Context pContext, String url, String pMd5,
                      DownloadOptions pDownloadOptions) {
        processTask(pContext,url,pMd5,pDownloadOptions);
    }

    @Override
    public void registerDownloadListener(Context pContext,
                                         DownloadObserver.OnDownloadLisener pOnDownloadLisener) {
        DownloadManager.INSTANCE.registerDownloadListener(pContext, pOnDownloadLisener);
    }

    @Override
    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener pOnDownloadLisener) {
        DownloadManager.INSTANCE.unregisterDownloadListener(pOnDownloadLisener);
    }

    @Override
    public void cancel(final Context pContext, final String url) {
        // The core cancel runs synchronously on the caller's thread before the record is deleted
        // on an io thread. The delete result and any error reach empty observer methods, so a
        // failed delete is silently ignored.
        DownloadManager.INSTANCE.cancel(pContext, url);
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                boolean isSuccess = getExtDownloadOrmDao(pContext).delete(url);
                pSubscriber.onNext(isSuccess);
                pSubscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable pE) {
                    }
                    @Override
                    public void onNext(Boolean pBoolean) {
                    }
                });
    }

    @Override
    public void pause(Context pContext, String url) {
        DownloadManager.INSTANCE.pause(pContext, url);
    }

    /**
     * These query methods forward directly to the core manager and do not consult the ext record
     * table.
     */
    @Override
    public File getDownloadedFile(Context pContext, String pUrl) {
        return DownloadManager.INSTANCE.getDownloadedFile(pContext, pUrl);
    }

    @Override
    public Observable<Pair<Boolean,File>> getDownloadedFileObs(Context pContext,
                                                  String url) {
        return DownloadManager.INSTANCE.getDownloadedFileObs(pContext, url);
    }

    @Override
    public ArrayMap<String, IDownloadInfo> getDownloadInfos(Context pContext,
                                                            Class<? extends IDownloadInfo> pItemCls, String... pKeys)
            throws IllegalAccessException, InstantiationException {
        return DownloadManager.INSTANCE.getDownloadInfos(pContext, pItemCls, pKeys);
    }

    @Override
    public Observable<Map<String, IDownloadInfo>> getDownloadInfosObs(
            Context pContext, Class<? extends IDownloadInfo> pItemCls,
            String... pKeys) {
        return DownloadManager.INSTANCE.getDownloadInfosObs(pContext, pItemCls,
                pKeys);
    }

    @Override
    public IDownloadInfo getDownloadInfo(Context pContext,
                                         Class<? extends IDownloadInfo> pItemCls, String pKey)
            throws IllegalAccessException, InstantiationException {
        return DownloadManager.INSTANCE.getDownloadInfo(pContext, pItemCls, pKey);
    }

    @Override
    public Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfoObs(
            Context pContext, Class<? extends IDownloadInfo> pItemCls, String pKey) {
        return DownloadManager.INSTANCE.getDownloadInfoObs(pContext, pItemCls, pKey);
    }

    @Override
    public void pauseAll(Context pContext) {
        DownloadManager.INSTANCE.pauseAll(pContext);
    }

    // Stores the task off the main thread, then shows toasts / starts the download on the main thread
    private void processTask(final Context pContext, final String url,String pMd5, final DownloadOptions pDownloadOptions) {
        Observable.create(new Observable.OnSubscribe<DownloadOptions>() {
            @Override
            public void call(Subscriber<? super DownloadOptions> pSubscriber) {
                // The options returned by syncInsert, not the caller's, are what onNext inspects
                // and forwards. They may carry a "_dm_task_state" extra and may be null, and
                // onNext handles both cases.
                pSubscriber.onNext(getExtDownloadOrmDao(pContext).syncInsert(pContext,url,pDownloadOptions));
                pSubscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadOptions>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable pE) {
                        // The record could not be stored; go on with the caller's options.
                        onNext(pDownloadOptions);
                    }
                    // onNext is also called directly from onError with the caller's original
                    // options, so it must cope with options that never went through syncInsert.
                    @Override
                    public void onNext(DownloadOptions pInsertedOptions) {
                        boolean isShowAskDialog = false;
                        // If the returned options carry "_dm_task_state", a state of DOWNLOAD or
                        // COMPLETE shows a toast and returns, so nothing is started. Any other
                        // state, or no state extra at all, falls through to the dialog or start
                        // decision.
                        if (pInsertedOptions != null) {
                            HashMap<String,String> extraForDownloader = pInsertedOptions.getExtraForDownloader();
                            if (extraForDownloader != null && extraForDownloader.containsKey("_dm_task_state")) {
                                ExtState taskState = ExtState.fromString(extraForDownloader.get("_dm_task_state"));
                                switch(taskState) {
                                    case DOWNLOAD:
                                        Toast.makeText(pContext,R.string.ext_downloadmanager_is_downloading,Toast.LENGTH_SHORT).show();
                                        return;
                                    case COMPLETE:
                                        Toast.makeText(pContext,R.string.ext_downloadmanager_is_finished,Toast.LENGTH_SHORT).show();
                                        return;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The ask-dialog flag is read from the caller's options, not the inserted
                        // ones. The value is lower-cased before the comparison, so "TRUE" or
                        // "True" turn the dialog on, while a missing key or "yes" leave it off.
                        if (pDownloadOptions != null) {
                            HashMap<String,String> extraForDownloader = pDownloadOptions.getExtraForDownloader();
                            if (extraForDownloader != null && extraForDownloader.containsKey("_dm_task_is_show_ask_dialog")) {
                                isShowAskDialog = TextUtils.equals(extraForDownloader.get("_dm_task_is_show_ask_dialog").toLowerCase(), "true");
                            }
                        }
                        if (isShowAskDialog) {
                            // The dialog activity receives the inserted options and the md5, and
                            // this path does not call the core start here.
                            ExtDownloadAskDialogActivity.start(pContext, url, pMd5, pInsertedOptions);
                        } else {
                            // pInsertedOptions is passed even when syncInsert returned null, so
                            // the core manager may receive null options.
                            DownloadManager.INSTANCE.start(pContext, url, pMd5, pInsertedOptions);
                        }
                    }
                });
    }

    /**
     * This field is volatile for the same double-checked locking as the singleton, and it shares
     * the class-level lock with instance().
     */
    private volatile ExtDownloadOrmDao mExtDownloadOrmDao;

    /**
     * Only the Context from the first call is used to build the DAO; Contexts passed on later
     * calls are ignored here.
     */
    private ExtDownloadOrmDao getExtDownloadOrmDao(Context pContext) {
        if (mExtDownloadOrmDao == null) {
            synchronized (ExtDownloadManager.class) {
                if (mExtDownloadOrmDao == null) {
                    mExtDownloadOrmDao = new ExtDownloadOrmDao(pContext);
                }
            }
        }
        return mExtDownloadOrmDao;
    }

    /**
     * Runs the DAO query synchronously on the caller's thread, unlike the start and cancel paths,
     * which move DAO work onto an io thread.
     */
    @Override
    public ArrayMap<String, String> syncGetPublicTypes(Context pContext) {
        ExtDownloadOrmDao extDownloadInfoDao = getExtDownloadOrmDao(pContext);
        return extDownloadInfoDao.syncGetPublicTypes(pContext);
    }

    /**
     * Also runs synchronously on the caller's thread and returns whatever LinkedHashMap the DAO
     * builds for this type, keeping its iteration order.
     */
    @Override
    public LinkedHashMap<String, IDownloadInfo> syncGetDownloadInfo(Context pContext, String type) {
        ExtDownloadOrmDao extDownloadInfoDao = getExtDownloadOrmDao(pContext);
        return extDownloadInfoDao.syncGetDownloadInfo(pContext, type);
    }
}
