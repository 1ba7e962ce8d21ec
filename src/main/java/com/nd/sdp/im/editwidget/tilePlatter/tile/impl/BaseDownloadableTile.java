/*
 * Base for tiles backed by a remote file that may already be on disk. initUri identifies a tile
 * either by an http URL or by a dentry id with an optional service name. getDownloadUrl turns that
 * into a download address, and getPath joins the store folder and name to find the local copy.
 * onClick calls procClickOnExistFile or procClickOnNotExistFile depending on whether that copy
 * exists, and getDownloadObservable runs the download while forwarding start, progress, completion
 * and errors to the ITileViewDownloadProgress view that setView insists on.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.Downloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.editwidget.utils.LogUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseDownloadableTile extends BaseRemovableTile implements Downloadable {
    /**
     * String fields start empty rather than null, so the TextUtils.isEmpty checks below treat
     * unset values as absent; only mServiceName starts null.
     */
    protected String mDentryID = "";
    protected String mFolderName = "";
    protected String mFileName = "";
    protected long mFileSize = 0L;
    protected String mMd5 = "";

    protected String mUrl = "";
    protected String mServiceName;

    public BaseDownloadableTile(Context pContext, IPlatter pContainer, String pUrl, String pServiceName, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pRemoveListener);
        initUri(pUrl, pServiceName);
    }

    public BaseDownloadableTile(Context pContext, IPlatter pContainer, String pUrl, String pServiceName) {
        super(pContext, pContainer);
        initUri(pUrl, pServiceName);
    }

    protected void initUri(String pUrl, String pServiceName) {
        if (pUrl.trim().toLowerCase().startsWith("http")) {
            mUrl = pUrl;
        } else {
            mDentryID = ParamUtils.checkStringNotEmpty(pUrl, "BaseDownloadableTile Can not work with empty dentry id");
        }

        // The service name is stored in both branches, although getDownloadUrl ignores it whenever
        // a URL was given.
        mServiceName = pServiceName;
    }

    public BaseDownloadableTile(Context pContext, IPlatter pContainer, String pUrl, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pRemoveListener);
        initUri(pUrl);
    }

    public BaseDownloadableTile(Context pContext, IPlatter pContainer, String pUrl) {
        super(pContext, pContainer);
        initUri(pUrl);
    }

    /**
     * These two constructors set neither URL nor dentry id, so getDownloadUrl returns an empty
     * string until a subclass fills one in.
     */
    public BaseDownloadableTile(Context pContext, IPlatter pContainer, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pRemoveListener);
    }

    public BaseDownloadableTile(Context pContext, IPlatter pContainer) {
        super(pContext, pContainer);
    }

    protected void initUri(String pUrl) {
        if (pUrl.trim().toLowerCase().startsWith("http")) {
            mUrl = pUrl;
        } else {
            mDentryID = ParamUtils.checkStringNotEmpty(pUrl, "BaseDownloadableTile Can not work with empty dentry id");
        }
    }

    @Override
    public void setView(ITileView pTileView) {
        if (!(pTileView instanceof ITileViewDownloadProgress)) {
            throw new IllegalArgumentException("Downloadable Tile Must work with ITileViewDownloadProgress");
        }
        super.setView(pTileView);
    }

    public String getPath() {
        // Both parts must be non-empty: folder '/sdcard/im' with name 'a.jpg' gives
        // '/sdcard/im/a.jpg', while an empty name gives ''.
        if (TextUtils.isEmpty(getStoreFolder()) || TextUtils.isEmpty(getStoreName())) {
            return "";
        }

        return getStoreFolder() + File.separator + getStoreName();
    }

    protected void procClickOnExistFile(String pFileFath) {

    }

    protected void procClickOnNotExistFile() {

    }

    @Override
    public void onClick(View pView) {
        // An empty path counts as a missing file, so a tile with no store location always takes
        // the not-exist branch.
        if (!TextUtils.isEmpty(getPath()) && new File(getPath()).exists()) {
            procClickOnExistFile(getPath());
        } else {
            procClickOnNotExistFile();
        }
    }

    @Override
    public Observable<CSSession> getDownloadSessionObservable() {
        // Emits a single null session and completes.
        return Observable.just(null);
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context pContext) {
        // The first stage calls onDownloadStart on the main thread and completes without emitting,
        // so concatWith subscribes to the transfer only after the view has heard of the start. The
        // transfer runs on an io thread and is observed on the main thread, so the callbacks below
        // run there. doOnError notifies the view without swallowing the error, which still reaches
        // the subscriber. The transfer observable is fetched from CSFileTransferManager when this
        // method runs, not at subscription.
        return Observable
                .create(new Observable.OnSubscribe<DownloadProgress>() {
                    @Override
                    public void call(Subscriber<? super DownloadProgress> subscriber) {
                        onDownloadStart();
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatWith(CSFileTransferManager.INSTANCE.getDownloadObservable(this, pContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<DownloadProgress>() {
                            @Override
                            public void call(DownloadProgress pDownloadProgress) {
                                onDownloadProgress(pDownloadProgress);
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable pThrowable) {
                                LogUtils.printInvokeStack();
                                onDownloadError(pThrowable);
                            }
                        })
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                onDownloadCompleted();
                            }
                        }));
    }

    @Override
    public String getDownloadUrl() {
        // A stored URL wins. Otherwise ClientImageUrl turns the dentry id into a download URL,
        // using the service 'fake_share' when no service name is set; with neither, the result is
        // ''.
        if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        } else if (TextUtils.isEmpty(mDentryID)){
            return "";
        }

        if (TextUtils.isEmpty(mServiceName)) {
            return ClientImageUrl
                    .downUrl("fake_share")
                    .dentryId(mDentryID)
                    .url();
        } else {
            return ClientImageUrl
                    .downUrl(mServiceName)
                    .dentryId(mDentryID)
                    .url();
        }
    }

    @Override
    public long getSize() {
        return mFileSize;
    }

    @Override
    public String getStoreFolder() {
        return mFolderName;
    }

    @Override
    public String getStoreName() {
        return mFileName;
    }

    @Override
    public String getMD5() {
        return mMd5;
    }

    public String getDentryID() {
        return mDentryID;
    }

    protected void onDownloadStart() {
        // Each notifier below returns quietly when no view is attached, so download events without
        // a view are dropped.
        if (getView() == null) {
            return;
        }

        ((ITileViewDownloadProgress)mView).onDownloadStart();
    }

    protected void onDownloadProgress(DownloadProgress pDownloadProgress) {
        if (getView() == null || pDownloadProgress == null) {
            return;
        }

        ((ITileViewDownloadProgress)mView).onDownloadProgress(pDownloadProgress.getProgress());
    }

    protected void onDownloadCompleted() {
        if (getView() == null) {
            return;
        }

        // The subclass hook runs before the view hears of completion, and it is skipped as well
        // when there is no view.
        procFileDownloadCompleted();
        ((ITileViewDownloadProgress)getView()).onDownloadCompleted();
    }

    protected void procFileDownloadCompleted() {

    }

    protected void onDownloadError(Throwable pThrowable) {
        if (getView() == null) {
            return;
        }

        ((ITileViewDownloadProgress)getView()).onDownloadError(pThrowable);
    }
}
