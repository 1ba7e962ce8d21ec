/*
 * Binds a file row of the download list: icon preview, size and a download status widget, and
 * makes download() start, pause or open the file depending on its state. State comes from the
 * SDK's DownloadProgress for the file; while a transfer runs or waits, the view subscribes to the
 * file's download observable on an IO thread and updates the widget on the main thread.
 * Subscriptions go into the inherited composite, so recycled drops them when the row is reused.
 * setData expects a CSBaseFile, because most methods cast mData without checking.
 */
package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import android.view.View;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadException;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.base.widget.DownloadStatusView;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件时，显示局域，接管操作的类
 */
public class CommonDownloadFileView extends CommonDownloadView {
    protected TextView mTvSize;
    protected DownloadStatusView mDownloadStatusView;

    public CommonDownloadFileView(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        mTvSize = (TextView) itemView.findViewById(R.id.tv_size);

        mDownloadStatusView = (DownloadStatusView) itemView.findViewById(R.id.view_download_status);
    }

    @Override
    public void setData(ICSEntity data) {
        // The parent stores mData and runs setupIcon first, so the icon already reflects the new
        // item before size and status are filled.
        super.setData(data);
        setupSize();
        setupDownloadStatusView();
    }

    @Override
    protected void setupIcon() {
        // The uri is either the downloaded local path or, when that file is missing, a size-80
        // thumbnail URL built from the entry's dentry ID.
        String uri = getUri();
        FileIconManager.INSTANCE.setFileIcon(
                itemView.getContext(), uri, FileUiUtils.getFileExt(mData.getName()), mIvIcon);
    }

    private String getUri() {
        String downloadedPath = ((CSBaseFile) mData).getDownloadedPath(itemView.getContext());
        // 如果本地文件存在，直接用本地文件做预览
        if (FileUiUtils.isFileExist(downloadedPath)) {
            return downloadedPath;
        } else {
            // 如果本地文件不存在，就用图片中心提供的缩略图
            return ImageUrlFactory.downUrl()
                    .dentryId(mData.getBeanData().getDentryID())
                    .size(CsManager.CS_FILE_SIZE.SIZE_80.getSize())
                    .url();
        }
    }

    /**
     * Only CSBaseFile data carries a size; for other data the size text is left untouched.
     */
    protected void setupSize() {
        if (mData instanceof CSBaseFile) {
            mTvSize.setText(FileUiUtils.getSize(((CSBaseFile) mData).getSize()));
        }
    }

    protected void setupDownloadStatusView() {
        // The SDK state is shown at once, so a rebound row reflects the current transfer without
        // waiting for the first progress event.
        DownloadProgress downloadProgress = getDownloadProgress();

        TransmitStatus transmitStatus = downloadProgress.getTransmitStatus();
        int progress = downloadProgress.getProgress();

        mDownloadStatusView.setStatus(transmitStatus);
        mDownloadStatusView.setDownloadProgress(progress);


        // 正在传输或等待时订阅进度更新
        if (transmitStatus == TransmitStatus.TRANSMITTING || transmitStatus == TransmitStatus.WAIT) {
            // This method also runs from onCompleted and onError, so after a transfer ends the
            // widget is refreshed from the SDK, and a fresh subscription is made if the status
            // still reads TRANSMITTING or WAIT.
            subscribeDownload();
        }
    }

    /**
     * 下载
     */
    @Override
    public void download() {
        // Status and progress are read fresh from the SDK on each call; a status outside the
        // handled cases falls through and nothing happens.
        DownloadProgress downloadProgress = getDownloadProgress();

        TransmitStatus transmitStatus = downloadProgress.getTransmitStatus();
        int progress = downloadProgress.getProgress();

        // 检测网络（打开已下载的本地文件不需要网络）
        boolean localFileReady = transmitStatus == TransmitStatus.SUCCESS
                && FileUiUtils.isFileExist(((CSBaseFile) mData).getDownloadedPath(itemView.getContext()));
        // The network check is skipped only when the status is SUCCESS and the file is still on
        // disk; SUCCESS with the file deleted still needs the network because that path downloads
        // again.
        if (!localFileReady && !NetWorkUiUtils.isNetWorkAvailable(itemView.getContext())) {
            ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_tips_network_unavailable);
            return;
        }

        // 当前状态：停止、暂停、错误
        if (transmitStatus == TransmitStatus.STOP
                || transmitStatus == TransmitStatus.PAUSE
                || transmitStatus == TransmitStatus.FAIL) {

            //开始下载
            subscribeDownload();
            // The widget switches to TRANSMITTING right away, keeping the last known progress,
            // before the first onNext arrives.
            mDownloadStatusView.setStatus(TransmitStatus.TRANSMITTING);
            mDownloadStatusView.setDownloadProgress(progress);


        } else if (transmitStatus == TransmitStatus.TRANSMITTING || transmitStatus == TransmitStatus.WAIT) {
            //正在下载或者等待下载，暂停

            ((CSBaseFile) mData).pause(itemView.getContext());

            // Only the widget is changed here; nothing in this method unsubscribes, so any running
            // subscription stays in the composite.
            mDownloadStatusView.setStatus(TransmitStatus.PAUSE);
            mDownloadStatusView.setDownloadProgress(progress);

        } else if (transmitStatus == TransmitStatus.SUCCESS) {
            //下载完成，点击打开文件
            String downloadedPath = ((CSBaseFile) mData).getDownloadedPath(itemView.getContext());

            // 本地文件不存在
            if (!FileUiUtils.isFileExist(downloadedPath)) {
                // The status says finished but the file is gone: the user is told, the download
                // restarts exactly as in the stopped case, and the method returns without opening
                // anything.
                ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_tips_file_not_exist_and_redownload);
                subscribeDownload();
                mDownloadStatusView.setStatus(TransmitStatus.TRANSMITTING);
                mDownloadStatusView.setDownloadProgress(progress);
                return;
            }

            openFile(downloadedPath);
        }
    }

    /**
     * Overridable hook; by default it passes the path and the row's context to
     * FileUiUtils.openFile.
     */
    protected void openFile(String downloadedPath) {
        FileUiUtils.openFile(itemView.getContext(), downloadedPath);
    }

    /**
     * Nothing is cached, so each call reflects the SDK's current state for this file.
     */
    protected DownloadProgress getDownloadProgress() {
        // 调用sdk获取传输状态
        return ((CSBaseFile) mData).getDownloadProgress(itemView.getContext());
    }

    protected void subscribeDownload() {

        // Work runs on the IO scheduler while callbacks land on the main thread so they can touch
        // views; adding to the composite lets recycled unsubscribe.
        mCompositeSubscription.add(
                ((CSBaseFile) mData).getDownloadObservable(itemView.getContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DownloadProgress>() {
                            @Override
                            public void onCompleted() {
                                //传输完成
                                setupDownloadStatusView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                //传输结束，提示下载失败
                                if (e instanceof CommonDownloadException) {
                                    // A CommonDownloadException gets the plain failure message,
                                    // while any other error is handed to the toast helper along
                                    // with the fallback string; both then refresh from the SDK.
                                    ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_download_failed);

                                } else {
                                    ToastUiUtils.toast(itemView.getContext(), e, R.string.cscollection_download_failed);
                                }
                                setupDownloadStatusView();
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(DownloadProgress progress) {
                                // Each progress event sets both status and progress, so the widget
                                // follows every change the observable reports.
                                mDownloadStatusView.setStatus(progress.getTransmitStatus());
                                mDownloadStatusView.setDownloadProgress(progress.getProgress());
                            }
                        }));

    }
}
