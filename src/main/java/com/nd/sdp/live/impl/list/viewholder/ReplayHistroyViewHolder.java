/*
 * Binds one entry of a watch-history list: cover image, duration, title, play count, watch time
 * and a fixed replay badge. Taps on llTotal go to the OnClickWork callback with the entity stored
 * by the latest bindData, so bindData must run before a tap. The watch time's format and the time
 * view's width depend on whether the screen is wider than 320 dp.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.text.ParseException;

/**
 * 历史播放列表里的 ViewHolder
 */
public class ReplayHistroyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * 播放次数
     */
    public TextView tvPlayTime;

    /**
     * 直播列表的直播标题名称
     */
    public TextView tvLiveName;

    /**
     * 直播列表的直播时间
     */
    public TextView tvTime;

    /**
     * 直播封面图片
     */
    public ImageView ivLive;

    /**
     * 直播视频时长
     */
    public TextView tvVideoDuration;

    /**
     * 直播状态（回放 预告 直播）
     */
    public TextView tvStatus;

    /**
     * 播放图标
     */
    public ImageView ivPlayTime;

    /**
     * 占位图
     */
    public LinearLayout llMyPlayhisMain;

    /**
     * 选中
     */
    public LinearLayout llTotal;

    public long serverTime = 0;

    private ReplayEntity mReplayEntity;
    private OnClickWork clickWork;

    public interface OnClickWork {
        void onItemClick(View view, ReplayEntity replayEntity);

        void onDeleteClick(String replayId);
    }

    public ReplayHistroyViewHolder(View v, long serverTime, OnClickWork clickWork) {
        super(v);
        ivLive = v.findViewById(R.id.ivLive);
        tvVideoDuration = v.findViewById(R.id.tvVideoDuration);
        tvStatus = v.findViewById(R.id.tvStatus);
        tvLiveName = v.findViewById(R.id.tvLiveName);
        tvTime = v.findViewById(R.id.tvTime);
        tvPlayTime = v.findViewById(R.id.tvPlayTime);
        ivPlayTime = (ImageView) v.findViewById(R.id.ivPlayTime);
        llMyPlayhisMain = (LinearLayout) v.findViewById(R.id.llMyPlayhisMain);
        llTotal = v.findViewById(R.id.llTotal);
        this.serverTime = serverTime;
        this.clickWork = clickWork;
        llTotal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only clicks from the llTotal view reach the callback; the item view registered in
        // bindData is ignored unless its own id is llTotal. clickWork must be non-null here.
        if (view.getId() == R.id.llTotal) {
            clickWork.onItemClick(view, mReplayEntity);
        }
    }

    public void bindData(ReplayEntity entity) {
        this.mReplayEntity = entity;
        // The duration is in seconds: 90 becomes 90000 ms before formatting.
        final String duration = TimeUtils.millis2TimeString((entity.getDuration()) * 1000L);
        tvVideoDuration.setText(duration);
        tvVideoDuration.setVisibility(View.VISIBLE);
        tvLiveName.setText(mReplayEntity.getName());
        // When the org config's SHOW_NUM is 2, the play count and its icon are hidden.
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
            tvPlayTime.setVisibility(View.GONE);
            ivPlayTime.setVisibility(View.GONE);
        }
        tvPlayTime.setText(SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), Integer.valueOf(entity.getView_count() + "")));
        float density = ScreenUtils.getScreenDensity(itemView.getContext());
        int width = ScreenUtils.getScreenWidth(itemView.getContext());
        // Example: 1080 px at density 3 is 360 dp, over 320, so the long format is used and the
        // view is (int)(98*3+0.5) = 294 px wide; 720 px at density 2.25 is exactly 320 dp, which
        // takes the short format at 65 dp.
        float widthDp = width / density;
        try {
            if (widthDp > 320) {
                tvTime.setWidth((int) (98 * density + 0.5));
                tvTime.setText(TimeUtils.getLiveBeginTime(true, mReplayEntity.getWatch_time()));
            } else {
                tvTime.setWidth((int) (65 * density + 0.5));
                tvTime.setText(TimeUtils.getLiveBeginTime(false, mReplayEntity.getWatch_time()));
            }
        } catch (ParseException e) {
            // An unparsable watch time shows the friendly form of now plus 25 hours (90,000,000
            // ms, which fits in int).
            tvTime.setText(TimeUtils.getFriendlyDate(System.currentTimeMillis() + 25 * 60 * 60 * 1000));
        }

        // The badge is always the replay text on the ended background, whatever the entity holds.
        tvStatus.setText(R.string.live_list_tab_replay);
        tvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
        tvStatus.setVisibility(View.VISIBLE);
        SmartLiveSDPManager.displayImage(ivLive, mReplayEntity.getBannerPath(), R.drawable.live_host_picture_default);
        itemView.setOnClickListener(this);
    }
}
