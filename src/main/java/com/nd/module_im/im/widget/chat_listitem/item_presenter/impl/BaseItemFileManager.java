/*
 * Drives the upload and download views of a file message's chat list item. setData binds a message
 * and its file, builds the conversation download URL, reads the upload task id from the message
 * extras and registers a download listener. showLayout then picks an upload or download view from
 * the message status. Upload progress is followed through a cached transmit task's observable,
 * while download state is either queried through getDownloadInfo, which can fall back to a URL
 * saved in the message extras, or pushed by the listener and filtered by URL. All subscriptions
 * and the listener are released in destroy, which only has something to release after setData.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.IMDownloadManagerHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BaseFileHelpReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BaseFileHelpSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IBaseFileHelperStragedy;
import com.nd.module_im.viewInterface.chat.chatListItem.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IUploadDisplay;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;

import java.io.File;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 处理文件消息item的机制实现
 */
public class BaseItemFileManager implements IBaseItemFileManager {
    private static final String TAG = "BaseItemFileManager";
    /**
     * Message extra key; a value of "notExist" (any case) makes a SEND_SUCCESS message show the
     * download layout instead of upload success.
     */
    public static final String KEY_FILE_STATUS = "BaseItemFileManager_FILE_STATUS";
    /**
     * startDownload stores the URL it started with under this key, so getDownloadInfo can still
     * find that task if mDownloadUrl later differs.
     */
    public static final String KEY_URL = "BaseItemFileManager_downloadUrl"; // 下载连接
    public static final String KEY_DOWNLOAD_WITHOUT_TOKEN = "KEY_DOWNLOAD_WITHOUT_TOKEN"; // 下载无需token

    protected Context mContext;
    /**
     * Set by initDownloadUrl in setData and empty when the file has no URL or building it throws.
     * It keys pause, cancel, the first info query and the listener filter.
     */
    protected String mDownloadUrl;

    /**
     * Collects download query and start subscriptions; destroy clears it.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected ISDPMessage mMessage;

    protected IDownloadDisplay mDownloadDisplay;
    protected IUploadDisplay mUploadDisplay;

    /**
     * Chosen once in the constructor, given the message on every setData, and handles failed-icon
     * clicks.
     */
    protected IBaseFileHelperStragedy mStragedy;

    /**
     * Comes from the message extra "taskId_upload"; when empty there is no transmit task to follow
     * and a fixed progress is shown.
     */
    protected String mUploadTaskId;

    protected ISDPFile mISDPFile;

    /**
     * Kept outside the composite so showUploadLayout can drop the previous progress stream before
     * subscribing to a new one.
     */
    private Subscription mUploadInfoSubs;

    /**
     * 构造方法
     *
     * @param context          Context
     * @param downloadDisplay  文件下载界面显示
     * @param uploadDisplay    文件上传界面显示
     * @param isSendFileHelper true-发送逻辑辅助、false-接收逻辑辅助
     */
    public BaseItemFileManager(Context context, IDownloadDisplay downloadDisplay, IUploadDisplay uploadDisplay,
                               boolean isSendFileHelper) {
        // Each dependency passes through ParamUtils.checkNotNull with a message naming it, and the
        // returned value is stored.
        mContext = ParamUtils.checkNotNull(context, "Context == null");
        mDownloadDisplay = ParamUtils.checkNotNull(downloadDisplay, "IDownloadDisplay ==  null");
        mUploadDisplay = ParamUtils.checkNotNull(uploadDisplay, "IUploadDisplay ==  null");

        // The send helper only receives the context, while the receive helper is handed this
        // manager itself.
        if (isSendFileHelper) {
            mStragedy = new BaseFileHelpSendStragedy(mContext);
        } else {
            mStragedy = new BaseFileHelpReceiveStragedy(this);
        }
    }

    @Override
    public void setData(ISDPMessage message, ISDPFile file) {
        mMessage = ParamUtils.checkNotNull(message, "ISDPMessage == null");

        mISDPFile = ParamUtils.checkNotNull(file, "ISDPFile == null");

        // Must run after mMessage and mISDPFile are assigned, because initDownloadUrl reads both.
        mDownloadUrl = initDownloadUrl();
        mUploadTaskId = mMessage.getExtraValue("taskId_upload");

        mStragedy.setMessage(message);
        // The listener is registered here and only unregistered in destroy.
        DownloadManager.INSTANCE.registerDownloadListener(mContext, mOnDownloadListener);
    }

    /**
     * 初始化下载URL
     *
     * @return 下载地址
     */
    protected String initDownloadUrl() {
        ISDPFile msgWrap = mISDPFile;
        // Without a file URL no download URL is built and the empty string is returned.
        if (msgWrap != null && !TextUtils.isEmpty(msgWrap.getUrl())) {
            try {
                return IMStringUtils.getConversationFileDownloadUrl(mMessage.getConversationId(),
                        mISDPFile.getFileType(), msgWrap.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void doOnFailedIconClicked() {
        mStragedy.failedIconClick();
    }

    @Override
    public void showLayout() {
        showLayoutByMessageState(mMessage);
    }

    private void showLayoutByMessageState(ISDPMessage message) {
        MessageStatus status = message.getStatus();
        // Worked cases: RECEIVED from self shows upload success with no path, RECEIVED from others
        // goes to the download check, SEND_SUCCESS with extra "notExist" also goes to the download
        // check. Any status not listed throws IllegalStateException, so a new MessageStatus value
        // needs a case here.
        switch (status) {
            case RECEIVED:
                if (mMessage.isFromSelf()) {
                    showUploadSuccessLayout(null);
                } else {
                    showDownloadLayout();
                }
                break;
            case SEND_FAIL:
            case SEND_FORBIDDEN:
                showUploadFailLayout(null);
                break;
            case SEND_SENDING:
                showUploadLayout();
                break;
            case SEND_SUCCESS:
                String fileStatus = message.getExtraValue(KEY_FILE_STATUS);
                if (TextUtils.isEmpty(fileStatus) || !fileStatus.equalsIgnoreCase("notExist")) {
                    showUploadSuccessLayout(null);
                } else {
                    showDownloadLayout();
                }
                break;
            default:
                throw new IllegalStateException("illegal message status");
        }
    }

    private void showUploadingLayout(long progress, long total) {
        mUploadDisplay.showUploadingLayout(progress, total);
    }

    private void showUploadFailLayout(Throwable error) {
        // A fallback text is logged when the error or its message is missing.
        String errorMsg = "showUploadFailLayout error";
        if (error != null && error.getMessage() != null){
            errorMsg = error.getMessage();
        }
        LogProxy.e(TAG, errorMsg);
        mUploadDisplay.showUploadFailLayout();
    }

    private void showUploadSuccessLayout(String filePath) {
        mUploadDisplay.showUploadSuccessLayout(filePath);
    }

    /**
     * 显示"上传中"UI布局
     */
    private void showUploadLayout() {
        // With no task id the uploading layout is shown at 0 of 1.
        if (TextUtils.isEmpty(mUploadTaskId)) {
            showUploadingLayout(0, 1);
        } else {
            // Dropping the old stream keeps two transmit tasks from updating the same display when
            // showLayout runs again.
            if (mUploadInfoSubs != null) {
                mUploadInfoSubs.unsubscribe();
            }

            IAsyncTask<ITransmitTaskInfo> uploadTask = TransmitManager.queryBuilder().byTaskId(mUploadTaskId)
                    .queryCachedTask();

            // When no cached task matches the id, the display is left as it was.
            if (uploadTask != null) {
                Observable<ITransmitTaskInfo> obs = uploadTask.getBean().asObservable();
                initSub(obs);
            }
        }
    }

    /**
     * 展示进度
     * @param uploadTaskInfoObservable 上传进度obs
     *
     */
    private void initSub(Observable<ITransmitTaskInfo> uploadTaskInfoObservable) {
        // Every emitted task info is mapped to a layout; a stream error is logged and shown as
        // upload failure.
        mUploadInfoSubs = uploadTaskInfoObservable.compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<ITransmitTaskInfo>() {
                    @Override
                    public void call(ITransmitTaskInfo info) {
                        // The cast expects the transmit task behind the id to report
                        // IUploadTaskInfo.
                        showUploadLayoutByTransmitInfo((IUploadTaskInfo) info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "query upload info error", throwable);
                        showUploadFailLayout(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        Log.d(TAG, "query upload info completed");
                    }
                });
    }

    /**
     * 根据上传任务结果展示上传结果
     * @param info 上传进度
     */
    private void showUploadLayoutByTransmitInfo(IUploadTaskInfo info) {
        if (info == null) {
            showUploadFailLayout(null);
            return;
        }

        // WAIT and TRANSMITTING both show progress; FAIL and any unlisted status show failure with
        // the task's error.
        TransmitStatus status = info.getTransmitStatus();
        switch (status) {
            case FAIL:
                showUploadFailLayout(info.getError());
                break;
            case TRANSMITTING:
            case WAIT:
                showUploadingLayout(info.getProgress(), info.getTotal());
                break;
            case SUCCESS:
                // A finished transfer only counts as success once the message itself is
                // SEND_SUCCESS. Before that the uploading layout stays, for example at 100 of 100.
                if (MessageStatus.SEND_SUCCESS == mMessage.getStatus()) {
                    showUploadSuccessLayout(info.getLocalPath());
                } else {
                    showUploadingLayout(info.getProgress(), info.getTotal());
                }
                break;
            default:
                showUploadFailLayout(info.getError());
                break;
        }
    }

    private void showDownloadLayout() {
        // A true pair from getDownloadInfo already carries validated info; false or a query error
        // both fall back to the "start download" layout.
        mCompositeSubscription.add(getDownloadInfo().compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                    @Override
                    public void call(Pair<Boolean, IDownloadInfo> pair) {
                        if (pair.first) {
                            showLayoutByDownloadState(pair.second);
                        } else {
                            showDownloadPrepareLayout();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        showDownloadPrepareLayout();
                    }
                }));
    }

    private void showLayoutByDownloadState(IDownloadInfo info) {
        ParamUtils.checkNotNull(info, "info == null.");
        switch (info.getState()) {

            case FINISHED:
                // A FINISHED record whose file is gone from disk shows the prepare layout so the
                // file can be fetched again.
                File localFile = FileUtils.getFileByPath(info.getFilePath());
                if (FileUtils.isFileExist(localFile)) {
                    showDownloadSuccessLayout(localFile);
                } else {
                    showDownloadPrepareLayout();
                }
                break;
            case ERROR:
                showDownloadFailedLayout();
                break;
            case CANCEL:
                showDownloadPrepareLayout();
                break;
            case DOWNLOADING:
                // A stored snapshot has no speed, so 0 is passed; live speed only arrives through
                // onProgressWithSpeed.
                showDownloadingLayout(info.getCurrentSize(), info.getTotalSize(), 0);
                break;
            case PAUSING:
                showDownloadPauseLayoutSync(info);
                break;
            // Any other state leaves the display unchanged.
            default:
                break;
        }
    }

    /**
     * The pause event only carries a URL, so the info object is queried again; nothing is shown
     * when no valid record is found.
     */
    private void showDownloadPauseLayoutAsync() {
        mCompositeSubscription.add(getDownloadInfo().compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                    @Override
                    public void call(Pair<Boolean, IDownloadInfo> booleanIDownloadInfoPair) {
                        if (booleanIDownloadInfoPair.first) {
                            showDownloadPauseLayoutSync(booleanIDownloadInfoPair.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * The finished file is resolved by md5 through getDownloadedFile; when it cannot be found the
     * display is not changed.
     */
    private void showDownloadSuccessLayoutAsync() {
        mCompositeSubscription.add(getDownloadedFile().compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> booleanStringPair) {
                        if (booleanStringPair.first) {
                            showDownloadSuccessLayout(new File(booleanStringPair.second));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * 显示下载暂停的UI布局
     */
    private void showDownloadPauseLayoutSync(IDownloadInfo info) {
        mDownloadDisplay.showDownloadPauseLayout(info);
    }

    /**
     * 显示下载失败UI布局
     */
    private void showDownloadFailedLayout() {
        mDownloadDisplay.showDownloadFailLayout();
    }

    /**
     * 显示下载中的UI布局
     *
     * @param total 总进度
     */
    private void showDownloadingLayout(long current, long total, long netSpeed) {
        mDownloadDisplay.showDownloadingLayout(current, total, netSpeed);
    }

    /**
     * 显示"开始下载"的UI布局
     */
    protected void showDownloadPrepareLayout() {
        mDownloadDisplay.showDownloadPrepareLayout();
    }

    /**
     * 显示下载成功的UI布局
     *
     * @param file 下载成功的文件
     */
    private void showDownloadSuccessLayout(File file) {
        mDownloadDisplay.showDownloadSuccessLayout(file);
    }

    @Override
    public void download(final boolean showAlbum, final boolean isPublic, final String renameA) {
        final String rename = renameA;
        // With showAlbum set and no network, the download is only requested when a downloaded file
        // is already found by md5; otherwise a connection-failure toast is shown.
        if (showAlbum && !NetWorkUtils.isNetworkAvaiable(mContext)) {
            mCompositeSubscription.add(getDownloadedFile().compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Action1<Pair<Boolean, String>>() {
                        @Override
                        public void call(Pair<Boolean, String> booleanStringPair) {
                            if (booleanStringPair.first) {
                                // Here the path comes from the file object, with rename applied if
                                // given, not from the stored download record.
                                downloadBySDPFile(isPublic, rename);
                            } else {
                                ToastUtils.display(mContext, R.string.im_chat_connect_failuer_toast);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            e.printStackTrace();
                        }
                    }));
        } else {
            // With network, or without showAlbum, an existing valid record is restarted and a
            // missing one starts a fresh download from the file object.
            mCompositeSubscription.add(getDownloadInfo().compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                        @Override
                        public void call(Pair<Boolean, IDownloadInfo> pair) {
                            if (pair.first) {
                                // Reusing the recorded path and md5 points the new start at the
                                // same target as the earlier task; rename is ignored in this
                                // branch.
                                File file = FileUtils.getFileByPath(pair.second.getFilePath());
                                startDownload(file, mDownloadUrl, pair.second.getMd5(), isPublic);
                            } else {
                                downloadBySDPFile(isPublic, rename);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            e.printStackTrace();
                        }
                    }));
        }
    }

    @Override
    public void download(boolean isAutoDownload) {
        // Delegates with isPublic false and no rename.
        download(isAutoDownload, false, null);
    }

    /**
     * A record counts only if it exists, has a state and has a non-empty file path;
     * getDownloadInfo applies this test to both lookups.
     */
    private boolean isDownloadInfoValid(IDownloadInfo info) {
        return info != null && info.getState() != null && !TextUtils.isEmpty(info.getFilePath());
    }

    @Override
    public void pauseDownload() {
        // Pause and cancel are keyed by mDownloadUrl, not by the URL saved in the extras.
        DownloadManager.INSTANCE.pause(mContext, mDownloadUrl);
    }

    @Override
    public void cancelDownload() {
        DownloadManager.INSTANCE.cancel(mContext, mDownloadUrl);
    }

    /**
     * 根据ISDPMessage中保存的ISDPFile对象获取下载路径，并下载
     *
     * @param isPublic 是否需要公开下载的文件
     */
    private void downloadBySDPFile(boolean isPublic, String rename) {
        try {
            // getTransmitFile may throw IMException, which is printed; a null result only logs a
            // warning and starts nothing.
            File file = mISDPFile.getTransmitFile();
            if (file == null) {
                Log.w(TAG, "mISDPFile.getTransmitFile() return null");
                return;
            }

            // The rename keeps the original folder and extension. If the extension is pdf,
            // "report.pdf" renamed to "q3" becomes "q3.pdf" beside it.
            if (!TextUtils.isEmpty(rename)) {
                String subName = IMFileUtils.getExtensionName(file.getName());
                file = new File(file.getParentFile(), rename + "." + subName);
            }
            startDownload(file, mDownloadUrl, mISDPFile.getMd5(), isPublic);
        } catch (IMException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Unregistering first stops listener events from reaching the display while subscriptions
        // are being cleared.
        DownloadManager.INSTANCE.unregisterDownloadListener(mOnDownloadListener);
        mCompositeSubscription.clear();
        if (mUploadInfoSubs != null) {
            mUploadInfoSubs.unsubscribe();
        }
    }

    /**
     * The download manager delivers events for every URL, so each callback first drops events
     * whose URL is not this item's.
     */
    private DownloadObserver.OnDownloadLisener mOnDownloadListener = new DownloadObserver.OnDownloadListenerEx() {

        private long mLastRefreshSessionTime = 0;

        // Progress is drawn in onProgressWithSpeed, which also carries the speed.
        @Override
        public void onProgress(String downloadUrl, long totalDownloadedSize, long totalFileSize) {

        }

        @Override
        public void onProgressWithSpeed(String downloadUrl, long totalDownloadedSize, long totalFileSize, long
                speedAsByte) {

            if (!isTargetDownloadUrl(downloadUrl)) {
                return;
            }
            // Live progress is drawn directly from the event values, without a new query.
            showDownloadingLayout(totalDownloadedSize, totalFileSize, speedAsByte);
        }

        @Override
        public void onPause(String downloadUrl) {
            if (!isTargetDownloadUrl(downloadUrl)) {
                return;
            }
            // Pause and complete need a full info object or file path, so both re-query before
            // drawing.
            showDownloadPauseLayoutAsync();
        }

        @Override
        public void onComplete(String downloadUrl) {
            if (!isTargetDownloadUrl(downloadUrl)) {
                return;
            }
            showDownloadSuccessLayoutAsync();
        }

        @Override
        public void onCancel(String downloadUrl) {
            if (!isTargetDownloadUrl(downloadUrl)) {
                return;
            }
            // Cancel and error need no lookup and switch the display at once.
            showDownloadPrepareLayout();
        }

        @Override
        public void onError(String downloadUrl, int errorCode) {
            if (!isTargetDownloadUrl(downloadUrl)) {
                return;
            }
            showDownloadFailedLayout();
        }
    };

    @Override
    public Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo() {
        // Two-step lookup: first by mDownloadUrl; if that yields no valid record, by the URL saved
        // under KEY_URL. Example: current URL finds nothing and the extra holds an older URL with
        // a valid record, so that record is emitted with true.
        return DownloadManager.INSTANCE.getDownloadInfoObs(mContext, BaseDownloadInfo.class, mDownloadUrl)
                .flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, IDownloadInfo>>>() {
                    @Override
                    public Observable<Pair<Boolean, IDownloadInfo>> call(Pair<Boolean, IDownloadInfo> booleanIDownloadInfoPair) {
                        if (booleanIDownloadInfoPair.first && isDownloadInfoValid(booleanIDownloadInfoPair.second)) {
                            return Observable.just(booleanIDownloadInfoPair);
                        } else {
                            String firstDownloadUrl = mMessage.getExtraValue(KEY_URL);
                            // When the saved URL equals the current one (ignoring case), a second
                            // query would repeat the first, so false with null is emitted.
                            if (mDownloadUrl.equalsIgnoreCase(firstDownloadUrl)) {
                                return Observable.just(Pair.create(false, (IDownloadInfo) null));
                            }
                            return DownloadManager.INSTANCE.getDownloadInfoObs(mContext, BaseDownloadInfo.class,
                                    firstDownloadUrl);
                        }
                    }
                })
                .map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, IDownloadInfo>>() {
                    // Re-validates the result of either step, so subscribers only see true
                    // together with a valid record and false with null otherwise.
                    @Override
                    public Pair<Boolean, IDownloadInfo> call(Pair<Boolean, IDownloadInfo> booleanIDownloadInfoPair) {
                        if (booleanIDownloadInfoPair.first && isDownloadInfoValid(booleanIDownloadInfoPair.second)) {
                            return booleanIDownloadInfoPair;
                        }

                        return Pair.create(false, null);
                    }
                });
    }

    private boolean isTargetDownloadUrl(String downloadUrl) {
        // An empty event URL never matches, and neither does any event when mDownloadUrl is empty.
        return !TextUtils.isEmpty(downloadUrl) && downloadUrl.equals(mDownloadUrl);
    }

    /**
     * 构建下载参数，把下载地址存入消息后开始下载。
     */
    protected void startDownload(File localFile, final String downloadUrl, final String md5, boolean isPublic) {
        // Options are built from the file's own URL, while the manager task is started under
        // downloadUrl with the given md5.
        mCompositeSubscription.add(IMDownloadManagerHelper.buildDownloadOptions(mMessage, mISDPFile.getUrl(),
                localFile, mISDPFile.getFileType(), isPublic)
                .doOnNext(saveUrlToMsgExtra(mMessage, downloadUrl))
                .compose(RxJavaUtils.<DownloadOptions>applyDefaultSchedulers())
                .subscribe(new Action1<DownloadOptions>() {
                    @Override
                    public void call(DownloadOptions downloadOptions) {
                        DownloadManager.INSTANCE.start(mContext, downloadUrl, md5, downloadOptions);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in building options resets the view to "start download"; an
                        // error text containing FILE_NOT_EXIST also shows a deleted-or-recalled
                        // toast.
                        Log.e(TAG, "download file failed. " + throwable.getMessage());
                        //  下载失败相关信息提示，保证显示正常。
                        showDownloadPrepareLayout();
                        String errMsg = throwable.getMessage();
                        if (!TextUtils.isEmpty(errMsg)) {
                            if (errMsg.contains("FILE_NOT_EXIST")) {
                                ToastUtils.display(mContext, R.string.im_chat_file_deleted_or_recalled);
                            }
                        }
                    }
                }));
    }

    // 将URL存储到msg的额外字段内。
    protected Action1<DownloadOptions> saveUrlToMsgExtra(final ISDPMessage message, final String downloadUrl) {
        // Returned as an action so startDownload can run it inside the option stream for the
        // message and URL given.
        return new Action1<DownloadOptions>() {
            @Override
            public void call(DownloadOptions downloadOptions) {
                message.addExtValue(KEY_URL, downloadUrl, true);
            }
        };
    }

    @Override
    public Observable<Pair<Boolean, String>> getDiskFile() {
        // The application context is captured for the check that runs when the observable is
        // subscribed.
        final Context ctx = mContext.getApplicationContext();
        final String filePath  = mISDPFile.getLocalPath();
        // The file's local path is tried first; the existence check runs on subscription, and a
        // missing file falls back to the md5 lookup in getDownloadedFile.
        if (!TextUtils.isEmpty(filePath)){
            return Observable.create(new Observable.OnSubscribe<Pair<Boolean, String>>() {
                @Override
                public void call(Subscriber<? super Pair<Boolean, String>> subscriber) {
                    boolean isExistLoc = com.nd.android.coresdk.common.tools.IMFileUtils.uriExists(ctx, filePath);
                    subscriber.onNext(new Pair<>(isExistLoc, filePath));
                    subscriber.onCompleted();
                }
            }).flatMap(new Func1<Pair<Boolean, String>, Observable<Pair<Boolean, String>>>() {
                @Override
                public Observable<Pair<Boolean, String>> call(Pair<Boolean, String> info) {
                    if (info.first) {
                        // Example: a local path that still exists is emitted as true with that
                        // same path, and no download record is consulted.
                        return Observable.just(Pair.create(true, filePath));
                    } else {
                        return getDownloadedFile();
                    }
                }
            });
        } else {
            // Without a local path only the downloaded-file lookup is used.
            return getDownloadedFile();
        }
    }

    private Observable<Pair<Boolean, String>> getDownloadedFile() {
        final Context ctx = mContext.getApplicationContext();
        return getDownloadInfo().flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, String>>>() {
            @Override
            public Observable<Pair<Boolean, String>> call(Pair<Boolean, IDownloadInfo> info) {
                // The file is found by the record's md5. A missing record, an empty md5 or a file
                // that no longer exists all give false with null.
                if (info.second != null && !TextUtils.isEmpty(info.second.getMd5())) {
                    File file = DownloadManager.INSTANCE.getDownloadedFile(ctx, info.second.getMd5());
                    if (file != null && file.exists()) {
                        return Observable.just(Pair.create(true, file.getAbsolutePath()));
                    }
                }
                return Observable.just(Pair.create(false, (String)null));
            }
        });
    }
}
