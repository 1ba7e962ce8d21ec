/*
 * Drives one download of a remote file, named by dentry id or path, to a local path through the
 * DataTransfer engine. The constructor fixes a task id from the target and the local path.
 * download() validates, then either attaches the caller's listener to a running task in the shared
 * CSDownLoader listener map or starts doDownload(). doDownload() optionally fetches the dentry on
 * the network scheduler for a version parameter, builds the query tail, chooses a token, session
 * or public file downloader from the Authorization, and registers the listener. downloadSync()
 * blocks on this flow until success or failure.
 */
package com.nd.smartcan.content.obj.download.downloader;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.download.FileDownLoaderByPublic;
import com.nd.smartcan.content.obj.download.FileDownLoaderBySession;
import com.nd.smartcan.content.obj.download.FileDownLoaderByToken;
import com.nd.smartcan.content.obj.download.LocalDownloadDataProcessor;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.listener.CollectableDownloadProcessListener;
import com.nd.smartcan.content.obj.listener.DownloadDataProcessListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscriber;

/**
 * 下载器的抽象类，定义了按路径下载和按dentryId下载的模板方法
 */
public abstract class AbstractDownloader {
    protected String mServiceName;
    /**
     * A dentry id or a path; getProcessor treats any value that parses as a UUID as a dentry id.
     */
    protected String mTarget;
    protected String mLocalPath;
    protected String mTag;
    /**
     * A positive value adds a "&size=" parameter to the download URL; zero or a negative value
     * leaves it out.
     */
    protected int mSize;
    protected IDownLoadProcessListener mDownLoadProcessListener;
    protected Authorization mAuthorization;
    protected boolean mIsResumable;
    protected boolean mIsLatest;
    protected boolean mIsLocalDownload;
    /**
     * download() uses this id to check DataTransfer for a running task and to key the shared
     * listener map.
     */
    protected String mTaskId;

    /**
     * @param isLatest 是否下载最新版本的文件
     */
    protected AbstractDownloader(String serviceName, String target, String localPath, String tag, int size,
                                 IDownLoadProcessListener downLoadProcessListener, Authorization authorization, boolean isLatest) {
        this.mServiceName = serviceName;
        this.mTarget = target;
        this.mLocalPath = localPath;
        this.mTag = tag;
        this.mSize = size;
        this.mDownLoadProcessListener = downLoadProcessListener;
        this.mAuthorization = authorization;
        this.mIsLatest = isLatest;
        // generateTaskId reads mTarget and mLocalPath, so it must run after they are assigned; an
        // override in a subclass runs before that subclass's own fields are set.
        this.mTaskId = generateTaskId();
    }

    public String download() {
        try {
            // 检验参数是否都合法
            validArguments();
        } catch (IllegalArgumentException e) {
            // The listener may be null here; the task id is still returned even though no download
            // starts.
            if (null != mDownLoadProcessListener) {
                mDownLoadProcessListener.onNotifyFail(mTaskId, e);
            }
            return mTaskId;
        }
        // For a running task no second transfer starts; the caller's listener only joins the
        // existing one.
        if (DataTransfer.getInstance().isTaskExist(mTaskId)) {
            if (CSDownLoader.mDataProcessListenerMap.containsKey(mTaskId)) {
                CSDownLoader.mDataProcessListenerMap.get(mTaskId).addProcessListener(mDownLoadProcessListener);
            } else {
                //任务已存在但监听器不存在，为任务创建新的监听器
                DownloadDataProcessListener dataProcessListener = new CollectableDownloadProcessListener(mTaskId);
                dataProcessListener.addProcessListener(mDownLoadProcessListener);
                CSDownLoader.mDataProcessListenerMap.put(mTaskId, dataProcessListener);
            }
        } else {
            // A leftover map entry for a task that is no longer running is dropped before
            // doDownload registers a new one.
            if (CSDownLoader.mDataProcessListenerMap.containsKey(mTaskId)) {
                //任务已不存在，移除残留的监听器
                CSDownLoader.mDataProcessListenerMap.remove(mTaskId);
            }
            doDownload();
        }
        return mTaskId;
    }

    /**
     * 同步下载
     */
    public File downloadSync() {
        // Runs download() on the network scheduler and blocks the calling thread until the
        // listener reports, returning null on failure rather than throwing. It replaces
        // mDownLoadProcessListener, so a listener given to the constructor receives no events.
        return Observable.create((Subscriber<? super File> subscriber) -> {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            mDownLoadProcessListener = new IDownLoadProcessListener() {
                @Override
                public void onNotifyProgress(String taskId, long progressLength, long totalLength, final float percentage) {

                }

                @Override
                public void onNotifySuccess(String taskId, File file) {
                    // the item goes out before the latch opens: opened first, the waiting thread
                    // could complete the sequence before it, and first() would throw
                    subscriber.onNext(file);
                    countDownLatch.countDown();
                }

                @Override
                public void onNotifyFail(String taskId, Exception e) {
                    // RxJava 1 allows null items, so a failure reaches first() as a null result.
                    subscriber.onNext(null);
                    countDownLatch.countDown();
                }
            };
            // If validation fails, download() calls onNotifyFail before returning, so the latch is
            // already open when await runs.
            download();
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            subscriber.onCompleted();
        }).subscribeOn(CSExecutor.getNetworkScheduler())
                .toBlocking().first();
    }

    protected String generateTaskId() {
        DefaultKeyGenerator generator = new DefaultKeyGenerator();
        return generator.generate(mTarget, mLocalPath, true);
    }

    protected abstract void validArguments() throws IllegalArgumentException;


    protected void doDownload() {
        Observable.create((Subscriber<? super String> subscriber) -> {
            // With isLatest, the dentry's update time becomes a version parameter: an updateAt of
            // 5 gives "&_v=5". A failed lookup falls back to no suffix instead of failing the
            // download.
            if (mIsLatest) {
                try {
                    Dentry dentry = this.getDentry();
                    String urlAppender = "&_v=" + dentry.getUpdateAt();
                    subscriber.onNext(urlAppender);
                } catch (Exception e) {
                    subscriber.onNext(null);
                }
            } else {
                subscriber.onNext(null);
            }
            subscriber.onCompleted();
        }).subscribeOn(CSExecutor.getNetworkScheduler())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // This is reached only if the producer itself throws, because lookup
                        // failures are caught above and turned into a null suffix.
                        mDownLoadProcessListener.onNotifyFail(mTaskId, new Exception(throwable));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String versionAppender) {
                        // For an IdDownloader with target abc, service s, size 100 and updateAt 5,
                        // the tail becomes "?dentryId=abc&serviceName=s&_v=5&size=100".
                        String downloadPath = makeDownloadPath();
                        if (versionAppender != null) {
                            downloadPath = downloadPath + versionAppender;
                        }
                        if (mSize > 0) {
                            downloadPath = downloadPath + "&size=" + mSize;
                        }
                        IDataProcessor processor = getProcessor(downloadPath);
                        DataProcessOptions dataProcessOptions = getDataProcessOptions(processor);
                        DownloadDataProcessListener downloadDataProcessListener = new CollectableDownloadProcessListener(
                                mTaskId);
                        downloadDataProcessListener.addProcessListener(mDownLoadProcessListener);
                        try {
                            DataTransfer.getInstance().downFile(mTarget, mLocalPath, downloadDataProcessListener,
                                    dataProcessOptions, true);
                        } catch (Exception e1) {
                            if (null != mDownLoadProcessListener) {
                                mDownLoadProcessListener.onNotifyFail(mTaskId, e1);
                            }
                        }
                        // The listener is registered even when downFile threw; download() later
                        // removes such an entry once DataTransfer reports no task for the id.
                        CSDownLoader.mDataProcessListenerMap.put(mTaskId, downloadDataProcessListener);
                    }
                });
    }

    protected DataProcessOptions getDataProcessOptions(IDataProcessor processor) {
        DataProcessOptions dataProcessOptions;
        // A token takes precedence over a session, and with neither the public downloader is used;
        // only the token downloader receives the target.
        if (mAuthorization.isToken()) {
            dataProcessOptions = new DataProcessOptions.Builder().dataProcessor(processor).
                    fileDownloader(new FileDownLoaderByToken(mTaskId, mAuthorization.getToken(), mTarget, mServiceName)).
                    build();
        } else if (mAuthorization.isSession()) {
            dataProcessOptions = new DataProcessOptions.Builder().dataProcessor(processor).
                    fileDownloader(new FileDownLoaderBySession(mTaskId, mAuthorization.getSession(), mServiceName)).
                    build();
        } else {
            dataProcessOptions = new DataProcessOptions.Builder().dataProcessor(processor).
                    fileDownloader(new FileDownLoaderByPublic(mServiceName, mTaskId)).
                    build();
        }
        return dataProcessOptions;
    }

    protected IDataProcessor getProcessor(String urlTail) {
        LocalDownloadDataProcessor processor;
        try {
            //目标能解析为UUID时视为dentryId，否则视为路径
            UUID.fromString(mTarget);
            // The target goes in the dentry id slot and null in the path slot; the catch branch
            // swaps the two.
            processor = new LocalDownloadDataProcessor(mServiceName, urlTail, mTag, mTarget, null,
                    mAuthorization);
        } catch (Exception e) {
            processor = new LocalDownloadDataProcessor(mServiceName, urlTail, mTag, null, mTarget,
                    mAuthorization);
        }
        // The processor handed to DataTransfer is whatever CollectDecorator builds around the
        // local one.
        return CollectDecorator.getDownloadDataProcessor(mServiceName, mTaskId, mTarget, processor);
    }

    /**
     * Must return a query string starting with "?", because doDownload appends further "&"
     * parameters to it.
     */
    public abstract String makeDownloadPath();

    protected abstract Dentry getDentry() throws Exception;

    public abstract Dentry quickDownload() throws Exception;


}
