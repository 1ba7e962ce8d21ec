/*
 * Adds a pie indicator for the main file's download, inflated from a ViewStub. A download start
 * shows it at zero, progress updates it, and reaching the maximum, an error or completion hides
 * it. Leaving edit mode also hides it. Upload callbacks do nothing.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.platter.ProgressPieView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewUploadProgress;

public abstract class BaseTransmitProgressView extends BaseRemovableView implements ITileViewUploadProgress, ITileViewDownloadProgress {

    /**
     * The inflated progress container; null if the stub was missing or inflation failed, and every
     * show and hide call checks for that.
     */
    protected View mProgressLayout;
    protected ProgressPieView mPpv_download;
    protected ViewStub vs_download_progress;

    public BaseTransmitProgressView(Context context) {
        super(context);
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);

        // Only hides the indicator; becoming editable does not show it.
        if (!editable) {
            hideDownloadProgress();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the height from initViewSize is already set when the
        // indicator is sized.
        initProgress();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void initProgress() {
        // Skips a second inflation, which ViewStub does not allow.
        if (mPpv_download != null) {
            return;
        }

        try {
            vs_download_progress = (ViewStub) findViewById(R.id.vs_download_progress);
            mProgressLayout = vs_download_progress.inflate();
            mPpv_download = ((ProgressPieView) mProgressLayout.findViewById(R.id.ppv_download_progress));
            // The indicator size is the tile height plus 200; a 330 px tile gives 530.
            int dimen = ((AbsListView.LayoutParams) getLayoutParams()).height + 200;
            mPpv_download.setViewSize(dimen);
            // Starts hidden until a download starts.
            hideDownloadProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showDownloadProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(VISIBLE);
            // Resets to zero on each start so that a previous value is not shown.
            mPpv_download.setProgress(0);
        }
    }

    protected void hideDownloadProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(GONE);
        }
    }

    protected void setDownloadProgress(int progress) {
        if (mPpv_download != null) {
            mPpv_download.setProgress(progress);
            // With a maximum of 100, a progress value of 100 or more sets the value and then hides
            // the indicator.
            if (progress >= mPpv_download.getMax()) {
                hideDownloadProgress();
            }
        }
    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onUploadError(Throwable e) {

    }

    @Override
    public void onUploadProgress(int progress) {

    }

    @Override
    public void onUploadCompleted() {

    }

    @Override
    public void onDownloadStart() {
        showDownloadProgress();
    }

    @Override
    public void onDownloadError(Throwable e) {
        hideDownloadProgress();
    }

    @Override
    public void onDownloadProgress(int progress) {
        setDownloadProgress(progress);
    }

    @Override
    public void onDownloadCompleted() {
        hideDownloadProgress();
    }
}
