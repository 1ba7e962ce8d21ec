/*
 * Compact download-status indicator that maps a TransmitStatus onto two children of its inflated
 * layout: a round progress bar while transmitting, and a status icon otherwise. setStatus stores
 * the state and redraws at once. setDownloadProgress takes effect only in TRANSMITTING, so the
 * status must be set before progress is reported.
 */
package com.nd.android.im.filecollection.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.android.im.cscollectionui.R;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * 文件下载状态
 */
public class DownloadStatusSmallView extends FrameLayout {
    private TransmitStatus mStatus;
    private RoundProgressBar mRpbProgress;
    private ImageView mIvStatus;
    private Context mContext;

    public DownloadStatusSmallView(Context context) {
        this(context, null);
    }

    public DownloadStatusSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadStatusSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // This must be assigned before init(), because switchStatusView switches on mStatus and
        // switching on a null enum throws NullPointerException.
        mStatus = TransmitStatus.STOP;
        init();
    }

    private void init() {
        // The layout is inflated into this FrameLayout itself, and both children must be looked up
        // before switchStatusView uses them.
        LayoutInflater.from(mContext).inflate(R.layout.view_download_status_small, this);
        mRpbProgress = (RoundProgressBar) findViewById(R.id.rpb_progress);
        mIvStatus = (ImageView) findViewById(R.id.iv_status);
        switchStatusView();
    }

    public TransmitStatus getStatus() {
        return mStatus;
    }

    public void setStatus(TransmitStatus status) {
        // status must not be null, for the same switch reason; setting the current status again
        // simply redraws.
        mStatus = status;
        switchStatusView();
    }

    public void setDownloadProgress(int progress) {
        // Progress that arrives in any other state is dropped, not stored, so it is not applied
        // when TRANSMITTING is set later.
        if (mStatus != TransmitStatus.TRANSMITTING) {
            return;
        }
        mRpbProgress.setProgress(progress);
    }

    private void switchStatusView() {
        // Every state except TRANSMITTING hides the progress bar and shows an icon. TRANSMITTING
        // shows only the bar, which keeps whatever progress it last received.
        switch (mStatus) {
            case WAIT:
                mRpbProgress.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.clouddisk_download_wait));
                break;
            case SUCCESS:
                mRpbProgress.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.clouddisk_download_ok));
                break;
            case FAIL:
                mRpbProgress.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.clouddisk_download_wrong));
                break;
            case TRANSMITTING:
                mRpbProgress.setVisibility(VISIBLE);
                mIvStatus.setVisibility(GONE);
                break;
            case STOP:
                mRpbProgress.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.clouddisk_download_bottom));
                break;
            case PAUSE:
                mRpbProgress.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.clouddisk_download_stop));
                break;
            // The default branch uses the same icon as STOP and covers any TransmitStatus constant
            // not listed here.
            default:
                mRpbProgress.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.clouddisk_download_bottom));
                break;
        }
    }
}
