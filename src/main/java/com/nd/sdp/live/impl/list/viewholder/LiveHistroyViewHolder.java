/*
 * Binds one entry of the user's viewing history into a list row: a status badge, the viewer count
 * against a watch limit, the name, the time it was watched and a banner image. It follows the same
 * rules as the concern list for badge priority, for the early-or-debugging check against the
 * server time given at construction, and for the org-wide limits read from
 * GetOrgConfigDao.OrgConfig. bindData stores the broadcast and attaches the click listener, so
 * onClick forwards the broadcast bound last to the OnClickWork callback.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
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
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.Calendar;
import java.util.Date;

public class LiveHistroyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView ivLive;
    public TextView tvVideoDuration;
    public TextView tvStatus;
    public TextView tvLiveName;
    public TextView tvTime;
    public TextView tvPlayTime;
    private ImageView ivPlayTime;
    private VideoLiveBroadcast mVideoLiveBroadcast;
    /**
     * Server clock in milliseconds, compared with the slot-adjusted start time to decide whether
     * the debug viewer limit applies.
     */
    public long serverTime = 0;
    private OnClickWork clickWork;

    public LinearLayout llMyPlayhisMain;

    /**
     * Implemented by the owner of the history list; onItemClick receives the broadcast bound last.
     */
    public interface OnClickWork {
        void onItemClick(View v, VideoLiveBroadcast videoLiveBroadcast);

        void onItemLongClick(String videoId);
    }

    public LiveHistroyViewHolder(View itemView, long serverTime, OnClickWork clickWork) {
        super(itemView);
        ivLive = (ImageView) itemView.findViewById(R.id.ivLive);
        tvVideoDuration = (TextView) itemView.findViewById(R.id.tvVideoDuration);
        tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        tvLiveName = (TextView) itemView.findViewById(R.id.tvLiveName);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvPlayTime = (TextView) itemView.findViewById(R.id.tvPlayTime);
        ivPlayTime = (ImageView) itemView.findViewById(R.id.ivPlayTime);
        llMyPlayhisMain = (LinearLayout) itemView.findViewById(R.id.llMyPlayhisMain);
        this.serverTime = serverTime;
        this.clickWork = clickWork;
    }

    public void bindData(VideoLiveBroadcast videoLiveBroadcast) {
        mVideoLiveBroadcast = videoLiveBroadcast;
        tvStatus.setVisibility(View.VISIBLE);
        // Badge priority is finished, not started, live, paused, then debugging; a broadcast
        // matching none of them gets its badge hidden.
        if(videoLiveBroadcast.isFinish()){
            tvStatus.setText(R.string.live_status_end);
            tvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
        }else if(videoLiveBroadcast.isUnShow()){
            tvStatus.setText(R.string.live_status_not_begin);
            tvStatus.setBackgroundResource(R.drawable.live_status_not_begin_bg);
        }else if(videoLiveBroadcast.isLiving()){
            tvStatus.setText(R.string.live_status_broadcasting);
            tvStatus.setBackgroundResource(R.drawable.live_status_broadcasting_bg);
        } else if (videoLiveBroadcast.isPause()) {
            tvStatus.setText(R.string.live_status_pause);
            tvStatus.setBackgroundResource(R.drawable.live_status_pause_bg);
        }else if(videoLiveBroadcast.isDebuging()){
            tvStatus.setText(R.string.live_status_debug);
            tvStatus.setBackgroundResource(R.drawable.live_status_not_begin_bg);
        }else {
            tvStatus.setText("");
            tvStatus.setVisibility(View.GONE);
        }
        // A non-live broadcast that has a replay id is relabelled as a replay, replacing whichever
        // label the chain above chose.
        if(!videoLiveBroadcast.isLiving() && !TextUtils.isEmpty(videoLiveBroadcast.getReplay_id())){
            tvStatus.setText(R.string.live_status_replay);
            tvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
        }
        // 是否允许debug视频接入
        boolean debugLimit = videoLiveBroadcast.isDebuging();
        // 如果不是调试状态，则判断服务器时间是否早于直播开始时间
        if(!debugLimit){
            // The start instant is the begin time with its hour set to ALL_BEGIN, AM_BEGIN or
            // PM_BEGIN for slot 0, 1 or 2 and the smaller fields zeroed. Any failure is printed
            // and leaves debugLimit false, so the broadcast's own watch limit is used.
            try {
                Calendar calendar = Calendar.getInstance();
                Date date = TimeUtils.stringToDate(videoLiveBroadcast.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                calendar.setTime(date);
                if (date != null) {
                    if(videoLiveBroadcast.getSlot_time() == 0){
                        calendar.set(Calendar.HOUR_OF_DAY,GetOrgConfigDao.OrgConfig.ALL_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);//设置分钟为0
                        calendar.set(Calendar.SECOND, 0);//设置秒为0
                        calendar.set(Calendar.MILLISECOND, 0);//设置毫秒为0
                    }
                    if(videoLiveBroadcast.getSlot_time() == 1){
                        calendar.set(Calendar.HOUR_OF_DAY,GetOrgConfigDao.OrgConfig.AM_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);//设置分钟为0
                        calendar.set(Calendar.SECOND, 0);//设置秒为0
                        calendar.set(Calendar.MILLISECOND, 0);//设置毫秒为0
                    }
                    if(videoLiveBroadcast.getSlot_time() == 2){
                        calendar.set(Calendar.HOUR_OF_DAY,GetOrgConfigDao.OrgConfig.PM_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);//设置分钟为0
                        calendar.set(Calendar.SECOND, 0);//设置秒为0
                        calendar.set(Calendar.MILLISECOND, 0);//设置毫秒为0
                    }
                    // A server time before the start makes the count use DEBUG_WATCH_LIMIT below,
                    // the same as for a debugging broadcast.
                    if(this.serverTime < calendar.getTimeInMillis()){
                        debugLimit = true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        String text;
        // LIVE_LIMIT at -1 shows the translated count alone. Otherwise a watch limit of -1 or 0
        // appends the unlimited string, and an early or debugging broadcast appends
        // DEBUG_WATCH_LIMIT, or the unlimited string when that is -1. Anything else appends the
        // broadcast's own limit, so a limit of 50 gives the count followed by /50.
        if(GetOrgConfigDao.OrgConfig.LIVE_LIMIT == -1) {
            text =  SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum());
        }else {
            if (videoLiveBroadcast.getWatch_limit() == -1 || videoLiveBroadcast.getWatch_limit() == 0) {
                text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum())
                        + "/" + itemView.getContext().getResources().getString(R.string.live_watch_unlimit);
            } else {
                // 如果debug频道未限制-1，并且当前直播为debug直播时，人数显示当前人数/限制人数
                if (debugLimit) {
                    // debug频道观看人数不限制
                    if (GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT == -1){
                        text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum())
                                + "/" + itemView.getContext().getResources().getString(R.string.live_watch_unlimit);
                    }else {
                        text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum())
                                + "/" + GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT;
                    }
                } else {
                    text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum())
                            + "/" + videoLiveBroadcast.getWatch_limit();
                }
            }
        }
        tvPlayTime.setText(text);
        // The count and its icon are both made INVISIBLE, so they keep their space in the row.
        if(GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
            tvPlayTime.setVisibility(View.INVISIBLE);
            ivPlayTime.setVisibility(View.INVISIBLE);
        }
        tvLiveName.setText(videoLiveBroadcast.getName());
        int itemWidth = ScreenUtils.getScreenWidth(itemView.getContext());
        float screenDensity = ScreenUtils.getScreenDensity(itemView.getContext());
        // Pixels divided by density give the width in dp; 1080 px at density 3.0 is 360 dp, which
        // takes the wide branch.
        float screenWidth = itemWidth / screenDensity;
        try {
            if(screenWidth > 320) {
                // 98 dp is converted to pixels with +0.5 for rounding: at density 3.0 that is
                // 294.5, cast to 294 px, and the narrow branch uses 65 dp. The label shows the
                // watch time, not the begin time.
                tvTime.setWidth((int) (98 * screenDensity + 0.5f));
                tvTime.setText(TimeUtils.getLiveBeginTime(true, videoLiveBroadcast.getWatch_time()));
            }else {
                tvTime.setWidth((int) (65 * screenDensity + 0.5f));
                tvTime.setText(TimeUtils.getLiveBeginTime(false, videoLiveBroadcast.getWatch_time()));
            }
        } catch (Exception e) {
            // Any failure shows the friendly form of a moment 25 hours ahead, 90,000,000 ms, which
            // stays within int range.
            tvTime.setText(TimeUtils.getFriendlyDate(System.currentTimeMillis() + 25 * 3600 * 1000));
        }
        SmartLiveSDPManager.displayImage(ivLive, videoLiveBroadcast.getBannerPath(), R.drawable.live_host_picture_default);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickWork != null) {
            clickWork.onItemClick(v, mVideoLiveBroadcast);
        }
    }

    /**
     * Counts above 10000 come out in units of ten thousand with one decimal. num / 1000 is integer
     * division, and 0.1 is added whenever num is not a multiple of 1000. So 12345 gives 0.1 + 12 /
     * 10, about 1.3, and 20000 gives 2.0, each followed by the live_menber_unit string. 10000 and
     * below come back as plain digits.
     */
    private String translate(Context context, int num) {
        String result;
        if (num > 10000) {
            double p = 0.0;
            if (num % 1000 != 0) {
                p = 0.1;
            }

            p = p + num / 1000 * 1.0 / 10;
            result = p + context.getResources().getString(R.string.live_menber_unit);
        } else {
            result = String.valueOf(num);
        }
        return result;
    }
}
