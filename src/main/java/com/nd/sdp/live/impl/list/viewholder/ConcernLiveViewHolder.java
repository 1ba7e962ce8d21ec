/*
 * Binds one followed broadcast into a list row: a status badge, the viewer count against a watch
 * limit, the title, the start time, the creator name, a 16:9 banner and a selection mark for edit
 * mode. The list owner builds the holder with the server time and a click callback. bindData
 * stores the entity and attaches the click listener, so clicks report the row bound last. The
 * badge and the count combine the broadcast's state with org-wide settings held in static fields
 * of GetOrgConfigDao.OrgConfig, and edit mode comes from the static
 * LiveUserCenterMyConcernActivity.isEdited. When there is no presenter, the creator name is filled
 * in asynchronously through NameCache.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.dao.AppointBroadcastWithJudgeDao;
import com.nd.sdp.live.core.play.entity.ConcernLiveListEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterMyConcernActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

public class ConcernLiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Broadcast from the latest bindData; the asynchronous name callback compares against it to
     * tell whether this row has since been rebound to other data.
     */
    private VideoLiveBroadcast mVideoLiveBroadcast;
    public ImageView mImageView;
    public ConcernLiveListEntity concernLiveListEntity;
    private OnClickWork clickWork;
    private AppointBroadcastWithJudgeDao mAppointBroadcastWithJudgeDao;
    public LinearLayout mllViewNum;
    public ImageView ivViewNum;
    public TextView mTvViewNum;
    public TextView mTvTitle;
    public TextView mTvStatus;
    public TextView mTvTime;
    public TextView mTvCreater;
    /**
     * Server clock in milliseconds, fixed at construction; bindData compares it with the
     * slot-adjusted start of the broadcast to decide whether the debug viewer limit applies.
     */
    public long serverTime = 0;
    //编辑状态
    public ImageView checkBox;
    /**
     * Copied from the entity on each bind and read only while edit mode is on, to pick the checked
     * or unchecked icon.
     */
    private boolean isSeleted;

    /**
     * Implemented by the list owner; receives the clicked view and the entity bound last.
     */
    public interface OnClickWork {
        void onItemClick(View v, ConcernLiveListEntity concernLiveListEntity);
    }

    public ConcernLiveViewHolder(View itemView, long serverTime, OnClickWork clickWork) {
        super(itemView);
        mllViewNum = (LinearLayout) itemView.findViewById(R.id.llViewNum);
        ivViewNum = (ImageView) itemView.findViewById(R.id.ivViewNum);
        mTvViewNum = (TextView) itemView.findViewById(R.id.tvViewNum);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mTvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        mImageView = (ImageView) itemView.findViewById(R.id.ivBroadcast);
        mTvTime = (TextView) itemView.findViewById(R.id.tvTime);
        mTvCreater = (TextView) itemView.findViewById(R.id.tvCreater);
        checkBox = (ImageView) itemView.findViewById(R.id.cb_check);
        // Edit mode is a static flag on the concern screen, so the starting checkbox visibility
        // follows the mode active when the holder is created; bindData applies the flag again on
        // every bind.
        if (!LiveUserCenterMyConcernActivity.isEdited) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        this.serverTime = serverTime;
        this.clickWork = clickWork;

    }

    @Override
    public void onClick(View v) {
        // The listener is attached only in bindData, so a click always reports the entity stored
        // by the latest bind; a null callback makes clicks do nothing.
        if (clickWork != null) {
            clickWork.onItemClick(v, concernLiveListEntity);
        }
    }

    public void bindData(ConcernLiveListEntity concernLiveListEntity) {
        this.concernLiveListEntity = concernLiveListEntity;
        final VideoLiveBroadcast item = concernLiveListEntity.getVideoLiveBroadcast();
        mVideoLiveBroadcast = item;
        isSeleted = concernLiveListEntity.getSelected();
        // The chain picks one label in priority order: finished, not started, live, paused,
        // debugging. A broadcast matching none of these gets its badge hidden.
        mTvStatus.setVisibility(View.VISIBLE);
        if (item.isFinish()) {
            mTvStatus.setText(R.string.live_status_end);
            mTvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
        } else if (item.isUnShow()) {
            boolean isRbacJurisdiction = RbacFactory.CLOSE_APPOINT_LIVE;
            mTvStatus.setText(R.string.live_status_not_begin);
            mTvStatus.setBackgroundResource(R.drawable.live_status_not_begin_bg);
        } else if (item.isLiving()) {
            mTvStatus.setText(R.string.live_status_broadcasting);
            mTvStatus.setBackgroundResource(R.drawable.live_status_broadcasting_bg);
        } else if (item.isPause()) {
            mTvStatus.setText(R.string.live_status_pause);
            mTvStatus.setBackgroundResource(R.drawable.live_status_pause_bg);
        } else if (item.isDebuging()) {
            mTvStatus.setText(R.string.live_status_debug);
            mTvStatus.setBackgroundResource(R.drawable.live_status_not_begin_bg);
        } else {
            mTvStatus.setText("");
            mTvStatus.setVisibility(View.GONE);
        }
        // A non-live broadcast with a replay id is relabelled as a replay afterwards, replacing
        // the finished, not-started, paused or debugging label chosen above.
        if (!item.isLiving() && !TextUtils.isEmpty(item.getReplay_id())) {
            mTvStatus.setText(R.string.live_status_replay);
            mTvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
        }
        // 是否允许debug视频接入
        boolean debugLimit = item.isDebuging();
        // 如果不是调试状态，则判断服务器时间是否早于直播开始时间
        if (!debugLimit) {
            // The start instant is the parsed begin time with its hour replaced by the org's slot
            // start (slot 0 ALL_BEGIN, 1 AM_BEGIN, 2 PM_BEGIN) and minutes through milliseconds
            // zeroed; any other slot value keeps the parsed time. Any failure only prints the
            // trace and leaves debugLimit as isDebuging returned it.
            try {
                Calendar calendar = Calendar.getInstance();
                Date date = TimeUtils.stringToDate(item.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                calendar.setTime(date);
                if (date != null) {
                    // Example: slot 1 with a parsed begin time of 14:37 becomes AM_BEGIN o'clock
                    // on the same calendar day, with minutes, seconds and milliseconds at zero.
                    if (item.getSlot_time() == 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.ALL_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    }
                    if (item.getSlot_time() == 1) {
                        calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.AM_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    }
                    if (item.getSlot_time() == 2) {
                        calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.PM_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    }
                    // A server time before the start means the broadcast has not yet opened, and
                    // it is then counted like a debugging one for the limit below.
                    if (this.serverTime < calendar.getTimeInMillis()) {
                        debugLimit = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String text;
        // With LIVE_LIMIT at -1 only the translated count shows. Otherwise a watch limit of -1 or
        // 0 appends the unlimited string. An early or debugging broadcast appends
        // DEBUG_WATCH_LIMIT, or the unlimited string when that is -1. Any other broadcast appends
        // its own limit, so a limit of 200 gives the count followed by /200.
        if (GetOrgConfigDao.OrgConfig.LIVE_LIMIT == -1) {
            text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), item.getNum());
        } else {
            if (item.getWatch_limit() == -1 || item.getWatch_limit() == 0) {
                text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), item.getNum()) + "/" +
                        itemView.getContext().getResources().getString(R.string.live_watch_unlimit);
            } else {
                // 如果debug频道未限制-1，并且当前直播为debug直播时，人数显示当前人数/限制人数
                if (debugLimit) {
                    // debug频道观看人数不限制
                    if (GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT == -1) {
                        text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), item.getNum()) + "/" +
                                itemView.getContext().getResources().getString(R.string.live_watch_unlimit);
                    } else {
                        text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), item.getNum()) + "/" +
                                GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT;
                    }
                } else {
                    text = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), item.getNum()) + "/" +
                            item.getWatch_limit();
                }
            }
        }
        mTvViewNum.setText(text);
        // INVISIBLE keeps the count row's space in the layout, so hiding it does not shift the
        // neighbouring views.
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
            mllViewNum.setVisibility(View.INVISIBLE);
        }
        mTvTitle.setText(item.getName());
        int itemWidth = ScreenUtils.getScreenWidth(itemView.getContext());
        // Dividing pixels by density gives the width in dp; 1080 px at density 3.0 is 360 dp,
        // which takes the true branch of getLiveBeginTime.
        float screenWidth = itemWidth / ScreenUtils.getScreenDensity(itemView.getContext());
        try {
            if (screenWidth > 320) {
                mTvTime.setText(TimeUtils.getLiveBeginTime(true, item.getBegin_time()));
            } else {
                mTvTime.setText(TimeUtils.getLiveBeginTime(false, item.getBegin_time()));
            }
        } catch (ParseException e) {
            // If the begin time cannot be parsed, the row shows the friendly form of a moment 25
            // hours from now (25 * 3600 * 1000 = 90,000,000 ms, which fits in an int).
            mTvTime.setText(TimeUtils.getFriendlyDate(System.currentTimeMillis() + 25 * 3600 * 1000));
        }

        // A presenter name wins. Otherwise the owner's name arrives asynchronously, and a failed
        // lookup leaves the creator text empty.
        if (TextUtils.isEmpty(item.getPresenter())) {
            mTvCreater.setText("");
            NameCache.instance.getUserNameObservable(item.getOwner_id()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {

                    // Holders are recycled, so the name can arrive after this row has been rebound
                    // to another broadcast; the identity check drops such stale results.
                    if (mVideoLiveBroadcast == item) {
                        mTvCreater.setText(s);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } else {
            mTvCreater.setText(item.getPresenter());
        }

        // The banner takes half the screen width at 16:9, with integer division done before the
        // multiply: 1080 px gives 540 wide and 540 / 16 * 9 = 33 * 9 = 297 high.
        int width = itemWidth / 2;
        int height = width / 16 * 9;
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mImageView.setLayoutParams(lp);
        SmartLiveSDPManager.displayImage(mImageView, item.getBannerPath(), R.drawable.live_host_picture_default);
        // 编辑状态
        if (LiveUserCenterMyConcernActivity.isEdited) {
            if (isSeleted) {
                //选中编辑
                checkBox.setBackgroundResource(R.drawable.general_list_photos_icon_chose_pressed);
                checkBox.setVisibility(View.VISIBLE);
            } else {
                // 非选中状态
                checkBox.setBackgroundResource(R.drawable.general_list_photos_icon_chose_normal);
                checkBox.setVisibility(View.VISIBLE);
            }
        } else {
            // 普通状态
            checkBox.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(this);
    }
}
