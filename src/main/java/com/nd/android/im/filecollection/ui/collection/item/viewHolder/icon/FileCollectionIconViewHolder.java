/*
 * Binds a file entity to an icon-style item and drives its download from that item. The icon comes
 * from the local downloaded file when it exists, otherwise from a server thumbnail URL. download()
 * acts as the tap action: it resumes a stopped, paused or failed transfer, pauses a running or
 * queued one, and opens a finished file. Progress arrives through an Rx subscription that updates
 * the status view on the main thread. All subscriptions are held in one composite that recycled
 * clears, and the checkbox and status view swap visibility with selection mode.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadException;
import com.nd.android.im.filecollection.ui.base.utils.CommonUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.base.widget.DownloadStatusSmallView;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FileCollectionIconViewHolder extends BaseCollectionViewHolder {

    /**
     * 图标
     */
    protected ImageView mIvIcon;

    /**
     * 选择框
     */
    protected CheckBox mCbSelect;

    /**
     * 下载状态视图
     */
    protected DownloadStatusSmallView mDownloadStatusView;

    /**
     * 描述布局
     */
    protected LinearLayout mLlDescription;

    /**
     * 标题布局
     */
    protected LinearLayout mLlTitle;

    /**
     * 文件名称
     */
    protected TextView mTvName;

    /**
     * 标签
     */
    protected TextView mTvTag;

    /**
     * 总订阅
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 构造FileCollectionIconViewHolder
     *
     * @param itemView 视图
     */
    public FileCollectionIconViewHolder(View itemView) {
        super(itemView);

        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        mDownloadStatusView = (DownloadStatusSmallView) itemView.findViewById(R.id.view_download_status_small);
        mLlDescription = (LinearLayout) itemView.findViewById(R.id.ll_description);
        mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);

        // Taps pass to the item view, so the adapter's click handler alone decides selection.
        mCbSelect.setClickable(false);
    }

    @Override
    public void setData(ICSEntity data) {
        super.setData(data);
        setupIcon();
        setupName();
        setupTag();
        // Runs last, because it may start a subscription that relies on the entity already being
        // bound.
        setupDownloadStatusView();
    }

    @Override
    public void recycled() {
        // clear() unsubscribes everything added so far but keeps the composite usable, so the
        // holder can subscribe again after being rebound.
        mCompositeSubscription.clear();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        mCbSelect.setChecked(checked);
    }

    @Override
    public void setCheckVisible(boolean checkVisible) {
        super.setCheckVisible(checkVisible);
        mCbSelect.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
        // In selection mode the status view gives way to the checkbox; outside it, the reverse.
        mDownloadStatusView.setVisibility(checkVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCheckEnable(boolean checkEnable) {
        super.setCheckEnable(checkEnable);
        mCbSelect.setEnabled(checkEnable);
    }

    /**
     * 设置图标
     */
    protected void setupIcon() {
        final String uri = getUri();

        // The file extension comes from the name, so the icon manager can pick an icon by type.
        FileIconManager.INSTANCE.setFileIcon(itemView.getContext(), uri,FileUiUtils.getFileExt(mData.getName()),mIvIcon);

    }

    private String getUri() {
        // Assumes the bound entity is a CSBaseFile; any other ICSEntity throws ClassCastException
        // here.
        String path = ((CSBaseFile) mData).getDownloadedPath(itemView.getContext());

        if (FileUiUtils.isFileExist(path)) {
            return path;
        } else {
            // Falls back to a server URL built from the entity's dentry id at the SIZE_80 size.
            return ImageUrlFactory.downUrl()
                    .dentryId(mData.getBeanData().getDentryID())
                    .size(CsManager.CS_FILE_SIZE.SIZE_80.getSize())
                    .url();
        }
    }


    /**
     * 设置名称
     */
    protected void setupName() {
        mTvName.setText(mData.getName());
    }

    /**
     * 设置标签
     */
    protected void setupTag() {
        if (mData.isTop()) {
            mTvTag.setText(CommonUiUtils.generateTopTag(itemView.getContext()));
            mTvTag.setVisibility(View.VISIBLE);
        } else {
            mTvTag.setText("");
            mTvTag.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下载状态视图
     */
    protected void setupDownloadStatusView() {
        // Reads the stored progress synchronously, so the view is correct right after binding,
        // before any update arrives.
        DownloadProgress progress = getDownloadProgress();
        TransmitStatus transmitStatus = progress.getTransmitStatus();
        int progressNum = progress.getProgress();

        mDownloadStatusView.setStatus(transmitStatus);
        mDownloadStatusView.setDownloadProgress(progressNum);

        // Subscribes again only for a running or queued download, so a rebound row keeps receiving
        // progress after recycled cleared the old subscription.
        if (transmitStatus == TransmitStatus.TRANSMITTING || transmitStatus == TransmitStatus.WAIT) {
            subscribeDownload();
        }
    }

    @Override
    public void download() {
        DownloadProgress downloadProgress = getDownloadProgress();
        TransmitStatus transmitStatus = downloadProgress.getTransmitStatus();
        int progress = downloadProgress.getProgress();

        // The network check comes before every branch, except opening a file that is already
        // downloaded.
        boolean localFileReady = transmitStatus == TransmitStatus.SUCCESS
                && FileUiUtils.isFileExist(((CSBaseFile) mData).getDownloadedPath(itemView.getContext()));
        // For example, SUCCESS with the file on disk opens it even offline, while SUCCESS with the
        // file deleted shows the network toast when offline.
        if (!localFileReady && !NetWorkUiUtils.isNetWorkAvailable(itemView.getContext())) {
            ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_tips_network_unavailable);
            return;
        }

        if (transmitStatus == TransmitStatus.STOP || transmitStatus == TransmitStatus.PAUSE
                || transmitStatus == TransmitStatus.FAIL) {
            // The status view is set to TRANSMITTING with the last known progress right away,
            // until the first onNext replaces it.
            subscribeDownload();
            mDownloadStatusView.setStatus(TransmitStatus.TRANSMITTING);
            mDownloadStatusView.setDownloadProgress(progress);
        } else if (transmitStatus == TransmitStatus.TRANSMITTING || transmitStatus == TransmitStatus.WAIT) {
            ((CSBaseFile) mData).pause(itemView.getContext());
            mDownloadStatusView.setStatus(TransmitStatus.PAUSE);
            mDownloadStatusView.setDownloadProgress(progress);
        } else if (transmitStatus == TransmitStatus.SUCCESS) {
            String savePath = ((CSBaseFile)mData).getDownloadedPath(itemView.getContext());

            // A finished download whose file has since vanished is fetched again instead of being
            // opened.
            if (!FileUiUtils.isFileExist(savePath)) {
                ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_tips_file_not_exist_and_redownload);
                subscribeDownload();
                mDownloadStatusView.setStatus(TransmitStatus.TRANSMITTING);
                mDownloadStatusView.setDownloadProgress(progress);
                return;
            }

            // A status that matches none of the branches above does nothing.
            openFile(savePath);
        }
    }

    protected void openFile(String path) {
        FileUiUtils.openFile(itemView.getContext(), path);
    }

    protected DownloadProgress getDownloadProgress() {
        // Same cast assumption as getUri: the entity must be a CSBaseFile.
        return ((CSBaseFile) mData).getDownloadProgress(itemView.getContext());
    }

    /**
     * 订阅下载
     */
    protected void subscribeDownload() {
        // Work runs on the IO scheduler and results are delivered on the main thread, so the view
        // updates below are made on the UI thread. Adding to the composite lets recycled cancel
        // the subscription.
        mCompositeSubscription.add(
                ((CSBaseFile) mData).getDownloadObservable(itemView.getContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DownloadProgress>() {
                            @Override
                            public void onCompleted() {
                                // Re-reads the stored progress rather than trusting the last
                                // onNext, so the final state is shown. If that state is still
                                // running or queued, this subscribes again.
                                setupDownloadStatusView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A CommonDownloadException gets the plain failure toast. Any
                                // other throwable is also passed to the toast helper together with
                                // the message.
                                if (e instanceof CommonDownloadException) {
                                    ToastUiUtils.toast(itemView.getContext(),
                                            R.string.cscollection_download_failed);
                                } else {
                                    ToastUiUtils.toast(itemView.getContext(), e,
                                            R.string.cscollection_download_failed);
                                }
                                // Restores the view from stored progress so it does not stay on a
                                // transmitting state after the error.
                                setupDownloadStatusView();
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(DownloadProgress downloadProgress) {
                                mDownloadStatusView.setStatus(downloadProgress.getTransmitStatus());
                                mDownloadStatusView.setDownloadProgress(downloadProgress.getProgress());
                            }
                        })
        );
    }
}
