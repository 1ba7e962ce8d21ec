/*
 * Binds one live or replay entry (cover, duration, title, record time and presenter) and opens the
 * replay player when tapped. The one-argument constructor leaves the activity null and
 * finishActivity false, while the other can make a tap finish the hosting activity before the
 * player starts. A status badge appears only if setShowStatus(true) was called before bindData,
 * and taps within 500 ms of the last launch are dropped.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.text.ParseException;

/**
 * 直播/回放的 ViewHolder
 */
public class ReplayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final int[] STATUS_RES_ARRAY = new int[]{
            R.string.live_status_not_begin,
            R.string.live_status_broadcasting,
            R.string.live_status_end};
    private static final int[] STATUS_RES_BG = new int[]{
            R.drawable.live_status_not_begin_bg,
            R.drawable.live_status_broadcasting_bg,
            R.drawable.live_status_end_bg};

    public final TextView mTvDuring;
    public final TextView mTvTitle;
    public final ImageView mImageView;
    public final TextView mTvTime;
    public final TextView mTvCreater;
    public final TextView mTvStatus;

    private Activity mContext;
    private ReplayEntity mReplayEntity;
    /**
     * When true and an activity was given, each tap finishes that activity.
     */
    private boolean finishActivity;

    /**
     * Read only in bindData, so a change takes effect at the next bind.
     */
    private boolean isShowStatus = false;

    /**
     * Elapsed-realtime of the last tap that launched the player; 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private static final long INTERVAL_MILLIS = 500;

    public ReplayViewHolder(View itemView) {
        super(itemView);
        mTvDuring = (TextView) itemView.findViewById(R.id.tvDuring);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mImageView = (ImageView) itemView.findViewById(R.id.ivBroadcast);
        mTvTime = (TextView) itemView.findViewById(R.id.tvTime);
        mTvCreater = (TextView) itemView.findViewById(R.id.tvCreater);
        mTvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
    }

    public ReplayViewHolder(View itemView, Activity activity, boolean finishActivity) {
        super(itemView);
        mTvDuring = (TextView) itemView.findViewById(R.id.tvDuring);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mImageView = (ImageView) itemView.findViewById(R.id.ivBroadcast);
        mTvTime = (TextView) itemView.findViewById(R.id.tvTime);
        mTvCreater = (TextView) itemView.findViewById(R.id.tvCreater);
        mTvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        mContext = activity;
        this.finishActivity = finishActivity;
    }

    public void bindData(ReplayEntity data) {
        mReplayEntity = data;
        // Seconds to milliseconds: 3600 becomes 3600000 ms.
        String during = TimeUtils.millis2TimeString((data.getDuration()) * 1000L);
        mTvDuring.setText(during);
        mTvTitle.setText(mReplayEntity.getName());

        float density = ScreenUtils.getScreenDensity(itemView.getContext());
        int width = ScreenUtils.getScreenWidth(itemView.getContext());
        // Above 320 dp the long form of the record time is shown, otherwise the short one; 720 px
        // at density 2 is 360 dp, so the long form.
        float widthDp = width / density;
        try {
            if (widthDp > 320) {
                mTvTime.setText(TimeUtils.getLiveBeginTime(true, mReplayEntity.getRecordTime()));
            } else {
                mTvTime.setText(TimeUtils.getLiveBeginTime(false, mReplayEntity.getRecordTime()));
            }
        } catch (ParseException e) {
            // An unparsable record time falls back to the friendly form of now plus 25 hours.
            mTvTime.setText(TimeUtils.getFriendlyDate(System.currentTimeMillis() + 25 * 60 * 60 * 1000));
        }

        mTvCreater.setText(mReplayEntity.getPresenter());
        if (isShowStatus) {
            mTvStatus.setText(R.string.live_list_tab_replay);
            mTvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
            mTvStatus.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setVisibility(View.GONE);
        }

        // The cover is half the screen wide at 16:9, dividing before multiplying: width 1080 gives
        // w 540, 540/16 = 33, so h is 297 rather than 303.
        int w = width / 2;
        int h = w / 16 * 9;
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        mImageView.setLayoutParams(layoutParams);
        SmartLiveSDPManager.displayImage(mImageView, mReplayEntity.getBannerPath(), R.drawable.live_host_picture_default);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finishing comes before the debounce check, so it happens on every tap, including ones
        // dropped below.
        if (finishActivity) {
            if (mContext != null) {
                mContext.finish();
            }
        }
        long nowTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the check; a tap 300
        // ms after the last launch returns here.
        if (nowTime - lastClickTime < INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Opens the player with the entity from the latest bindData, using the item view's
        // context.
        SmartLivePlayActivity.startLiveReplay(itemView.getContext(), mReplayEntity);
    }

    public void setShowStatus(boolean showStatus) {
        isShowStatus = showStatus;
    }
}
