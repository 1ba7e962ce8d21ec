/*
 * Fills one live-broadcast list row with a status badge, subscribe button, viewer count and limit,
 * title, start time, presenter name and a 16:9 cover. Row clicks go to OnClickWork.
 * Subscribe-button clicks run AppointBroadcastWithJudgeDao on an io thread and handle the response
 * on the main thread. mVideoLiveBroadcast is the item bound last. Async callbacks compare it with
 * the item captured when they started, so a recycled row is not overwritten with another item's
 * result. serverTime and subscribeFlag are fixed per holder and change how watch limits and the
 * subscribe button appear.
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
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastNoIconToast;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BroadcastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public LinearLayout mllViewNum;
    public TextView mTvViewNum;
    public TextView mTvTitle;
    public TextView mTvStatus;
    public ImageView mImageView;
    public TextView mTvTime;
    public TextView mTvCreater;
    public TextView mTvSubscribe;

    private OnClickWork clickWork;
    private VideoLiveBroadcast mVideoLiveBroadcast;
    /**
     * Server clock in milliseconds, compared with the broadcast's slot start to decide whether the
     * debug watch limit applies.
     */
    public long serverTime = 0;
    /**
     * 1 forces the subscribe button visible and labels a subscribed item as cancel; 0 labels it as
     * subscribed.
     */
    public int subscribeFlag = 0;
    /**
     * Created on the first subscribe click and reused for later clicks on this holder.
     */
    private AppointBroadcastWithJudgeDao mAppointBroadcastWithJudgeDao;

    /**
     * subscribeFlag keeps its default of 0 with this constructor.
     */
    public BroadcastViewHolder(View itemView, long serverTime, OnClickWork clickWork) {
        super(itemView);
        mllViewNum = itemView.findViewById(R.id.llViewNum);
        mTvViewNum = itemView.findViewById(R.id.tvViewNum);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvStatus = itemView.findViewById(R.id.tvStatus);
        mImageView = itemView.findViewById(R.id.ivBroadcast);
        mTvTime = itemView.findViewById(R.id.tvTime);
        mTvCreater = itemView.findViewById(R.id.tvCreater);
        mTvSubscribe = itemView.findViewById(R.id.btn_subscribe);
        this.serverTime = serverTime;
        this.clickWork = clickWork;
    }

    public BroadcastViewHolder(View itemView, long serverTime, int subscribeFlag, OnClickWork clickWork) {
        super(itemView);
        mllViewNum = itemView.findViewById(R.id.llViewNum);
        mTvViewNum = itemView.findViewById(R.id.tvViewNum);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvStatus = itemView.findViewById(R.id.tvStatus);
        mImageView = itemView.findViewById(R.id.ivBroadcast);
        mTvTime = itemView.findViewById(R.id.tvTime);
        mTvCreater = itemView.findViewById(R.id.tvCreater);
        mTvSubscribe = itemView.findViewById(R.id.btn_subscribe);
        this.serverTime = serverTime;
        this.clickWork = clickWork;
        this.subscribeFlag = subscribeFlag;
    }

    /**
     * The status chain takes the first matching state in the order finished, not shown, living,
     * paused, debugging. With none matching, the badge is hidden. The replay check and
     * subscribeFlag below may then override the result.
     */
    public void bindData(VideoLiveBroadcast videoLiveBroadcast) {
        mVideoLiveBroadcast = videoLiveBroadcast;
        mTvStatus.setVisibility(View.VISIBLE);
        if (videoLiveBroadcast.isFinish()) {
            mTvSubscribe.setVisibility(View.INVISIBLE);
            mTvStatus.setText(R.string.live_status_end);
            mTvStatus.setBackgroundResource(R.drawable.live_status_end_bg);

        } else if (videoLiveBroadcast.isUnShow()) { //预约直播特殊处理
            mTvSubscribe.setVisibility(View.VISIBLE);
            // The visibility set on the line above is replaced here, so in this state the button
            // shows only when RbacFactory.CLOSE_APPOINT_LIVE is true.
            if (RbacFactory.CLOSE_APPOINT_LIVE) {
                mTvSubscribe.setVisibility(View.VISIBLE);
            } else {
                mTvSubscribe.setVisibility(View.INVISIBLE);
            }
            mTvStatus.setText(R.string.live_status_not_begin);
            mTvStatus.setBackgroundResource(R.drawable.live_status_not_begin_bg);

        } else if (videoLiveBroadcast.isLiving()) {
            mTvSubscribe.setVisibility(View.INVISIBLE);
            mTvStatus.setText(R.string.live_status_broadcasting);
            mTvStatus.setBackgroundResource(R.drawable.live_status_broadcasting_bg);
        } else if (videoLiveBroadcast.isPause()) {
            mTvSubscribe.setVisibility(View.INVISIBLE);
            mTvStatus.setText(R.string.live_status_pause);
            mTvStatus.setBackgroundResource(R.drawable.live_status_pause_bg);
        } else if (videoLiveBroadcast.isDebuging()) {
            mTvSubscribe.setVisibility(View.INVISIBLE);
            mTvStatus.setText(R.string.live_status_debug);
            mTvStatus.setBackgroundResource(R.drawable.live_status_not_begin_bg);

        } else {
            mTvSubscribe.setVisibility(View.INVISIBLE);
            mTvStatus.setText("");
            mTvStatus.setVisibility(View.GONE);
        }
        // 增加观看回放的提示
        if (!videoLiveBroadcast.isLiving() && !TextUtils.isEmpty(videoLiveBroadcast.getReplay_id())) {
            mTvStatus.setText(R.string.live_status_replay);
            mTvStatus.setBackgroundResource(R.drawable.live_status_end_bg);
            mTvSubscribe.setVisibility(View.INVISIBLE);
        }

        // Runs after every branch above, so with flag 1 the button is always visible.
        if(subscribeFlag == 1) {
            mTvSubscribe.setVisibility(View.VISIBLE);
        }

        // The label is rewritten on every bind because recycled rows keep the previous item's
        // text.
        setSubscribeUI(videoLiveBroadcast.isSubscribe());
        mTvSubscribe.setOnClickListener(this);


        boolean isDebug = videoLiveBroadcast.isDebuging();

        // 开播时间未到时按调试状态计算观看上限
        if (!isDebug) {
            try {
                Calendar calendar = Calendar.getInstance();
                String timeZoneFormatStr = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

                Date date = TimeUtils.stringToDate(videoLiveBroadcast.getBegin_time(), timeZoneFormatStr);
                calendar.setTime(date);

                if (date != null) {
                    if (videoLiveBroadcast.getSlot_time() == 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.ALL_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    }

                    if (videoLiveBroadcast.getSlot_time() == 1) {
                        calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.AM_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    }

                    if (videoLiveBroadcast.getSlot_time() == 2) {
                        calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.PM_BEGIN);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    }

                    if (serverTime < calendar.getTimeInMillis()) {
                        isDebug = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The count always comes first. With LIVE_LIMIT -1 it stands alone. A watch_limit of -1 or
        // 0 adds "/unlimited". In debug the suffix is DEBUG_WATCH_LIMIT, or "/unlimited" when that
        // is -1. Otherwise the suffix is watch_limit, for example the count text followed by
        // "/500".
        String strView;
        if (GetOrgConfigDao.OrgConfig.LIVE_LIMIT == -1) {
            strView = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum());
        } else {
            if (videoLiveBroadcast.getWatch_limit() == -1 || videoLiveBroadcast.getWatch_limit() == 0) {
                strView = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum()) + "/" + itemView.getContext().getResources().getString(R.string.live_watch_unlimit);
            } else {
                if (isDebug) {
                    if (GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT == -1) {
                        strView = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum()) + "/" + itemView.getContext().getResources().getString(R.string.live_watch_unlimit);
                    } else {
                        strView = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum()) + "/" + GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT;
                    }
                } else {
                    strView = SmartLiveChatUtils.INSTANCE.translate(itemView.getContext(), videoLiveBroadcast.getNum()) + "/" + videoLiveBroadcast.getWatch_limit();
                }
            }
        }
        mTvViewNum.setText(strView);

        // 隐藏观看数
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
            mllViewNum.setVisibility(View.INVISIBLE);
        }

        mTvTitle.setText(videoLiveBroadcast.getName());

        int width = ScreenUtils.getScreenWidth(itemView.getContext());
        //屏幕宽度（dp）
        float samllest = width / ScreenUtils.getScreenDensity(itemView.getContext());
        try {

            if (samllest > 320) { //设置上午下午 ，兼容小屏幕
                mTvTime.setText(TimeUtils.getLiveBeginTime(true, videoLiveBroadcast.getBegin_time()));
            } else {
                mTvTime.setText(TimeUtils.getLiveBeginTime(false, videoLiveBroadcast.getBegin_time()));
            }
        } catch (ParseException e) {
            // 兼容处理时间问题
            mTvTime.setText(TimeUtils.getFriendlyDate(System.currentTimeMillis() + 25 * 60 * 60 * 1000));
        }

        // An empty presenter falls back to the owner's name from NameCache. The view is cleared
        // first, lookup errors are ignored, and results for an earlier binding are discarded.
        if (TextUtils.isEmpty(videoLiveBroadcast.getPresenter())) {
            final VideoLiveBroadcast boundBroadcast = videoLiveBroadcast;
            mTvCreater.setText("");
            NameCache.instance.getUserNameObservable(videoLiveBroadcast.getOwner_id()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    if (mVideoLiveBroadcast == boundBroadcast) {
                        mTvCreater.setText(s);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } else {
            mTvCreater.setText(videoLiveBroadcast.getPresenter());
        }

        // Integer division truncates. A 1080 px screen gives 540 wide and 540 / 16 * 9 = 33 * 9 =
        // 297 high, not 303.75.
        int newWidth = width / 2;
        int newHeigth = newWidth / 16 * 9;

        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = newWidth;
        params.height = newHeigth;
        mImageView.setLayoutParams(params);


        // live_host_picture_default is passed with the banner path for display when there is no
        // image.
        SmartLiveSDPManager.displayImage(mImageView, videoLiveBroadcast.getBannerPath(), R.drawable.live_host_picture_default);

        itemView.setOnClickListener(this);
    }

    /**
     * Subscribed with flag 0 shows "subscribed", and with flag 1 shows "cancel subscribe". Not
     * subscribed always shows "subscribe".
     */
    private void setSubscribeUI(boolean isSubscribe) {
        if (isSubscribe) {
            if (subscribeFlag == 0) {
                mTvSubscribe.setText(R.string.live_list_subscribed);
            } else {
                mTvSubscribe.setText(R.string.live_list_cancel_subscribe);
            }
        } else {
            mTvSubscribe.setText(R.string.live_list_subscribe);
        }
    }

    /**
     * Clicks do nothing without a callback. The button stays disabled from the click until a
     * response or an error arrives, which blocks overlapping requests.
     */
    @Override
    public void onClick(final View v) {
        if (clickWork != null) {
            if (v.getId() == R.id.btn_subscribe) {
                v.setEnabled(false);
                if (mAppointBroadcastWithJudgeDao == null) {
                    mAppointBroadcastWithJudgeDao = new AppointBroadcastWithJudgeDao();
                }
                // The subscription state and item are captured at click time. Callbacks then act
                // on the item that made the request even if the row has been rebound since.
                final boolean isSubscribe = mVideoLiveBroadcast.isSubscribe();
                final VideoLiveBroadcast requestBroadcast = mVideoLiveBroadcast;
                // Sends the broadcast id, the current subscription state and the begin time; the
                // response status is treated as the new subscription state.
                mAppointBroadcastWithJudgeDao.getObservable(String.valueOf(mVideoLiveBroadcast.getBid()),
                        isSubscribe, mVideoLiveBroadcast.getBegin_time())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<AppointBroadcastResp>() {
                            @Override
                            public void call(AppointBroadcastResp appointBroadcastResp) {
                                // A null response shows the unreachable toast with the pre-click
                                // state. A non-null one updates the label only if the row still
                                // shows the same item, but always notifies the callback with that
                                // item's bid and shows a success or cancel toast.
                                if (appointBroadcastResp != null) {
                                    if (mVideoLiveBroadcast == requestBroadcast) {
                                        setSubscribeUI(appointBroadcastResp.getStatus());
                                    }
                                    clickWork.onSubscribeClick(requestBroadcast.getBid(), appointBroadcastResp.getStatus());

                                    if (appointBroadcastResp.getStatus()) {
                                        SubscribeBroadcastToast.makeSubscribeSuccessShow(v.getContext());
                                    } else {
                                        SubscribeBroadcastToast.makeSubscribeCancelShow(v.getContext());
                                    }

                                } else {
                                    SubscribeBroadcastNoIconToast.makeSubscribeUnreachShow(v.getContext(),isSubscribe);
                                }
                                v.setEnabled(true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The button is re-enabled on error too, so a failed request does
                                // not leave it stuck disabled.
                                v.setEnabled(true);
                                SubscribeBroadcastNoIconToast.makeSubscribeErrorShow(v.getContext(), throwable,isSubscribe);
                            }
                        });
            } else {
                clickWork.onItemClick(v, mVideoLiveBroadcast);
            }
        }
    }

    /**
     * onSubscribeClick receives the broadcast id and the status returned by the server, not the
     * state before the click.
     */
    public interface OnClickWork {
        void onItemClick(View v, VideoLiveBroadcast videoLiveBroadcast);

        void onSubscribeClick(String bid, boolean isSubscribe);
    }


}
