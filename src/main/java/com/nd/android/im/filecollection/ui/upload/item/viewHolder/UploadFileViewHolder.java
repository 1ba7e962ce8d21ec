/*
 * Binds one upload-list row to an IUploadFile and keeps the row's status view in step with that
 * file's upload progress. setData fills the icon, name, tag, uploader and time, then reads the
 * file's progress to draw its first state. When the reported status is transmitting, waiting or
 * done, subscribeUpload attaches to the upload stream and follows it. upload() acts as a toggle:
 * stopped, paused or failed files are restarted, and transmitting or waiting ones are paused. Work
 * is subscribed on the io scheduler and every callback touches views on the main thread.
 */
package com.nd.android.im.filecollection.ui.upload.item.viewHolder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.transferer.UploadProgress;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.TimeUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.base.widget.DownloadStatusView;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 文件列表Holder
 */
public class UploadFileViewHolder extends BaseUploadViewHolder {
    protected ImageView mIvIcon;
    protected LinearLayout mLlDescription;
    protected LinearLayout mLlTitle;
    protected TextView mTvName;
    protected TextView mTvTag;
    protected TextView mTvUploader;
    protected TextView mTvTime;
    protected TextView mTvSize;
    /**
     * A DownloadStatusView used here to show upload status and upload progress.
     */
    protected DownloadStatusView mUploadStatusView;
    /**
     * Holds the subscriptions made in subscribeUpload and setupUploadStatusView. The progress
     * queries in updateUpdateStatusView and upload are not added here, so recycled() does not
     * stop them.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * init runs once per holder, so the child-view lookups are not repeated when the holder is
     * rebound to another file.
     */
    public UploadFileViewHolder(View itemView) {
        super(itemView);
        init();
    }

    /**
     * Looks up the row's child views by id; the casts expect the layout this holder is built with
     * to hold these view types under these ids.
     */
    protected void init() {
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mLlDescription = (LinearLayout) itemView.findViewById(R.id.ll_description);
        mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        mTvUploader = (TextView) itemView.findViewById(R.id.tv_uploader);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvSize = (TextView) itemView.findViewById(R.id.tv_size);
        mUploadStatusView = (DownloadStatusView) itemView.findViewById(R.id.view_download_status);
    }

    /**
     * The setup steps below read mData, so they run only after the base class has received the
     * file; the status view comes last because it may start an upload subscription.
     */
    @Override
    public void setData(IUploadFile file) {
        super.setData(file);

        setupIcon();
        setupName();
        setupTag();
        setupUploader();
        setupTime();
        setupUploadStatusView();
    }

    /**
     * clear() unsubscribes and removes the collected subscriptions but leaves the composite
     * usable, so the next setData can add new ones without callbacks from the old file touching
     * this row.
     */
    @Override
    public void recycled() {
        mCompositeSubscription.clear();
    }

    /**
     * The icon comes from the task's local path together with the extension taken from the file
     * name.
     */
    protected void setupIcon() {
        String localPath = mData.getTask().getTaskInfo().getLocalPath();
        FileIconManager.INSTANCE.setFileIcon(itemView.getContext(), localPath, FileUiUtils.getFileExt(mData.getData().getFileName()), mIvIcon);
    }

    protected void setupName() {
        mTvName.setText(mData.getData().getFileName());
    }

    /**
     * Upload rows show no tag; subclasses can override this hook to fill and show it.
     */
    protected void setupTag() {
        mTvTag.setText("");
        mTvTag.setVisibility(View.GONE);
    }

    /**
     * Upload rows show no uploader; like the tag, this is a hook that subclasses can override.
     */
    protected void setupUploader() {
        mTvUploader.setText("");
        mTvUploader.setVisibility(View.GONE);
    }

    protected void setupTime() {
        mTvTime.setText(TimeUiUtils.getFormatString(mData.getData().getUpdateTime()));
    }

    /**
     * Draws the row's starting state from the file's progress and may hand over to
     * subscribeUpload. This subscription is kept in mCompositeSubscription, so recycling the row
     * ends it.
     */
    protected void setupUploadStatusView() {
        Observable<UploadProgress> obj = getUploadProgress();
        mCompositeSubscription.add(obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadProgress>() {
                    @Override
                    public void onCompleted() {
                    }

                    // If progress cannot be read, the row shows FAIL at zero progress with the
                    // size text blanked.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mTvSize.setText("");
                        mUploadStatusView.setStatus(TransmitStatus.FAIL);
                        mUploadStatusView.setDownloadProgress(0);
                    }

                    @Override
                    public void onNext(UploadProgress des) {

                        // A finished file shows its final size and status, then reports success
                        // to the listener.
                        if (mData.isFinished()) {
                            mTvSize.setText(FileUiUtils.getSize(des.getTotal()));
                            mUploadStatusView.setStatus(TransmitStatus.SUCCESS);
                            mUploadStatusView.setDownloadProgress(des.getProgress());
                            if (mOnUploadListener != null) {
                                mOnUploadListener.onSuccess(getData());
                            }
                            return;
                        }
                        TransmitStatus status = des.getStatus();
                        int progress = des.getProgress();
                        mTvSize.setText(FileUiUtils.getSize(des.getTotal()));
                        Log.e("upload", "setupUploadStatusView before:" + getData().getData().getFileName() + " status:" + status.toString());
                        // STOP and PAUSE are drawn the same way, and upload() treats both as
                        // resumable.
                        if (status == TransmitStatus.STOP) {
                            status = TransmitStatus.PAUSE;
                        }

                        mUploadStatusView.setStatus(status);
                        mUploadStatusView.setDownloadProgress(progress);
                        Log.e("upload", "setupUploadStatusView:" + getData().getData().getFileName() + " status:" + status.toString());
                        // Only active or finished states attach to the upload stream. For example,
                        // a PAUSE at 40% just draws 40% and waits for upload() to resume it, while
                        // a WAIT at 0% draws 0% and then follows the stream as it starts.
                        if (status == TransmitStatus.TRANSMITTING || status == TransmitStatus.WAIT || status == TransmitStatus.SUCCESS) {
                            subscribeUpload();
                        }
                    }
                }));
    }

    /**
     * Redraws status and progress after the upload stream fails, showing STOP as PAUSE. Errors
     * from this read are ignored, and the size text is left as it was.
     */
    protected void updateUpdateStatusView() {
        Observable<UploadProgress> obj = getUploadProgress();
        obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadProgress>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UploadProgress des) {
                        TransmitStatus status = des.getStatus();
                        int progress = des.getProgress();
                        Log.e("upload", "updateUpdateStatusView:" + getData().getData().getFileName() + " status:" + status.toString());
                        if (status == TransmitStatus.STOP) {
                            status = TransmitStatus.PAUSE;
                        }
                        mUploadStatusView.setStatus(status);
                        mUploadStatusView.setDownloadProgress(progress);
                    }
                });
    }


    /**
     * With no network only a toast is shown. Otherwise the current status decides the action:
     * STOP, PAUSE or FAIL restart through subscribeUpload, and TRANSMITTING or WAIT are paused
     * through mData.pause(). Any other status, such as SUCCESS, changes nothing.
     */
    @Override
    public void upload() {
        if (!NetWorkUiUtils.isNetWorkAvailable(itemView.getContext())) {
            ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_tips_network_unavailable);
            return;
        }

        getUploadProgress().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadProgress>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UploadProgress des) {
                        TransmitStatus status = des.getStatus();
                        int progress = des.getProgress();

                        if (status == TransmitStatus.STOP || status == TransmitStatus.PAUSE || status == TransmitStatus.FAIL) {
                            // The row is redrawn at once with the last known progress. For
                            // example, a failed file at 30% shows TRANSMITTING at 30% until the
                            // upload stream sends its first update.
                            subscribeUpload();
                            //这里是为了及时进行UI更新
                            mUploadStatusView.setStatus(TransmitStatus.TRANSMITTING);
                            mUploadStatusView.setDownloadProgress(progress);
                        } else if (status == TransmitStatus.TRANSMITTING || status == TransmitStatus.WAIT) {
                            // Only the model is asked to pause; no subscription is made here, and
                            // the row is drawn as PAUSE at the last known progress.
                            mData.pause();
                            //这里是为了及时进行UI更新
                            mUploadStatusView.setStatus(TransmitStatus.PAUSE);
                            mUploadStatusView.setDownloadProgress(progress);
                        }
                    }
                });
    }

    /**
     * The starting draw, the refresh after an error and upload() all get their progress here, so a
     * subclass can change the source for all three in one place.
     */
    protected Observable<UploadProgress> getUploadProgress() {
        return mData.getProgress();
    }

    /**
     * Attaches the row to the file's upload stream and mirrors each update into the status view.
     * If mData.upload() returns null, nothing is attached and the row stays as drawn. The
     * subscription joins mCompositeSubscription, so recycled() ends it.
     */
    protected void subscribeUpload() {
        Observable<UploadProgress> obj = mData.upload();
        if (obj == null) {
            return;
        }

        Log.e("upload", "subscribeUpload:" + getData().getData().getFileName() + " obj:" + obj);
        mCompositeSubscription.add(obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadProgress>() {
                    @Override
                    public void onCompleted() {
                        Log.e("upload", "ViewHolder Completed:" + getData().getData().getFileName());
                        // On completion all of this row's subscriptions are cleared, not only this
                        // one; then the row shows SUCCESS and any listener is told.
                        mCompositeSubscription.clear();
                        mUploadStatusView.setStatus(TransmitStatus.SUCCESS);
                        if (mOnUploadListener != null) {
                            mOnUploadListener.onSuccess(getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("upload", "onError:" + getData().getData().getFileName() + " error message:" + e.getMessage());
                        // On failure the subscriptions are cleared and progress is read again, so
                        // the row shows the state the model now reports rather than a fixed error
                        // state.
                        mCompositeSubscription.clear();
                        updateUpdateStatusView();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UploadProgress des) {
                        Log.e("upload", "ViewHolder onNext Progress:"+ des.getProgress());
                        TransmitStatus status = des.getStatus();
                        int progress = des.getProgress();
                        // Updates from the stream get the same STOP-to-PAUSE mapping as the
                        // starting draw.
                        if (status == TransmitStatus.STOP) {
                            status = TransmitStatus.PAUSE;
                        }
                        mUploadStatusView.setStatus(status);
                        mUploadStatusView.setDownloadProgress(progress);
                    }
                }));
    }
}
