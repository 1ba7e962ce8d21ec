/*
 * Larger download-status indicator with three children from its layout: a round progress bar, a
 * pause icon and a status icon. Like the compact variant, it redraws on every setStatus call.
 * Here, though, PAUSE keeps the progress bar visible with the pause icon shown alongside, and
 * progress updates are accepted in both TRANSMITTING and PAUSE.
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
public class DownloadStatusView extends FrameLayout {
    private TransmitStatus mStatus;
    private RoundProgressBar mRpbProgress;
    private ImageView mIvPause;
    private ImageView mIvStatus;
    private Context mContext;

    public DownloadStatusView(Context context) {
        this(context, null);
    }

    public DownloadStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // This is set before init() because switchStatusView switches on mStatus, and switching on
        // a null enum throws NullPointerException.
        mStatus = TransmitStatus.STOP;
        init();
    }

    private void init() {
        // The layout is inflated into this FrameLayout itself, and all three children must be
        // found before switchStatusView uses them.
        LayoutInflater.from(mContext).inflate(R.layout.view_download_status, this);
        mRpbProgress = (RoundProgressBar) findViewById(R.id.rpb_progress);
        mIvPause = (ImageView) findViewById(R.id.iv_pause);
        mIvStatus = (ImageView) findViewById(R.id.iv_status);
        switchStatusView();
    }

    public TransmitStatus getStatus() {
        return mStatus;
    }

    public void setStatus(TransmitStatus status) {
        // Passing null throws in switchStatusView; each call redraws, even when the status has not
        // changed.
        mStatus = status;
        switchStatusView();
    }

    public void setDownloadProgress(int progress) {
        // Progress is kept current while paused as well, since the bar stays visible in PAUSE;
        // updates in any other state are dropped and not stored.
        if (mStatus != TransmitStatus.TRANSMITTING && mStatus != TransmitStatus.PAUSE) {
            return;
        }
        mRpbProgress.setProgress(progress);
    }

    private void switchStatusView() {
        // The icons here come from a different drawable set than the compact view's; only
        // TRANSMITTING and PAUSE show the progress bar.
        switch (mStatus) {
            case WAIT:
                mRpbProgress.setVisibility(GONE);
                mIvPause.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.elearning_icon_download_wait));
                break;
            case SUCCESS:
                mRpbProgress.setVisibility(GONE);
                mIvPause.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group_share_download_ok));
                break;
            case FAIL:
                mRpbProgress.setVisibility(GONE);
                mIvPause.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.elearning_icon_download_wrong));
                break;
            case TRANSMITTING:
                mRpbProgress.setVisibility(VISIBLE);
                mIvPause.setVisibility(GONE);
                mIvStatus.setVisibility(GONE);
                break;
            case STOP:
                mRpbProgress.setVisibility(GONE);
                mIvPause.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group_share_download));
                break;
            case PAUSE:
                mRpbProgress.setVisibility(VISIBLE);
                mIvPause.setVisibility(VISIBLE);
                mIvStatus.setVisibility(GONE);
                //暂停状态，进度条继续显示
                break;
            // The default branch matches STOP and covers any TransmitStatus constant not listed
            // here.
            default:
                mRpbProgress.setVisibility(GONE);
                mIvPause.setVisibility(GONE);
                mIvStatus.setVisibility(VISIBLE);
                mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group_share_download));
                break;
        }
    }
}
