/*
 * Shows a live preview card with the anchor's name, the title, the time and a subscribe button,
 * and books or cancels the user's appointment for one broadcast. init fills the text views, looks
 * up the anchor's display name and asks whether the user already holds an appointment for the
 * given bid, then sets the button label to match. onClick reads that label back to choose between
 * booking and cancelling, and sends the request on the io scheduler. The button text is the only
 * appointment state that init and onClick share, and onClick sends whatever bid init last stored.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.dao.AppointBroadcastWithJudgeDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastNoIconToast;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 预览view:展示主播名称, 直播预告名 + 直播时间 + 预约
 */
public class EntertainmentLivePreView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater mInflater;
    private View coreView;
    private TextView tvAnchor, tvTitle, tvTime;
    private Button btnSubscribe;
    /**
     * Created with the view; init uses it to query the current user's appointments for the stored
     * bid.
     */
    private MyAppointBroadcastDao myAppointBroadcastDao = new MyAppointBroadcastDao();
    /**
     * Created on the first subscribe click and reused for every later click.
     */
    private AppointBroadcastWithJudgeDao mAppointBroadcastWithJudgeDao;
    /**
     * Broadcast id stored by init; onClick passes it to the appointment request through
     * String.valueOf.
     */
    private String bid;

    public EntertainmentLivePreView(Context context) {
        this(context, null);
    }

    public EntertainmentLivePreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntertainmentLivePreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        // With a null root, the root attributes in the layout file are not applied, so the
        // MATCH_PARENT params given to addView below set the card's size.
        coreView = mInflater.inflate(R.layout.live_layout_reminds_live_pre_notice_entertainment, null);

        tvAnchor = (TextView) coreView.findViewById(R.id.tv_anchor);
        tvTitle = (TextView) coreView.findViewById(R.id.tv_title);
        tvTime = (TextView) coreView.findViewById(R.id.tv_time);

        btnSubscribe = (Button) coreView.findViewById(R.id.btn_subscribe);
        btnSubscribe.setOnClickListener(this);
        // Visibility is decided once, here, from static config values; init does not check it
        // again.
        setSubscribeVisible();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(coreView, layoutParams);
    }

    /**
     * 设置主播、标题和时间，并查询当前预约状态
     */
    public void init(String anchor, String roomName, String time, String bid) {
        this.bid = bid;
        // The room name goes into the anchor field first, so the field has text before the name
        // lookup emits, and it keeps that text if the lookup fails.
        tvAnchor.setText(roomName);
        NameCache.instance.getUserNameObservable(anchor).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                tvAnchor.setText(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        tvTitle.setText(roomName);
        tvTime.setText(time);

        // The query runs on the io scheduler and its result arrives on the main thread, because
        // both callbacks change the button.
        myAppointBroadcastDao.getObservable1(bid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyAppointBroadcastResp>() {
            @Override
            public void call(MyAppointBroadcastResp myAppointBroadcastResp) {
                // A non-null, non-empty item list means the user already has an appointment. For
                // example, one item shows the subscribed label, while a null or empty list shows
                // the subscribe label.
                if (myAppointBroadcastResp.getItems() != null && myAppointBroadcastResp.getItems().size() > 0) {
                    setSubscribeState();
                } else {
                    setUnsubscribeState();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the error is only printed, and the button keeps whatever label it
                // already had.
                throwable.printStackTrace();
            }
        });

    }

    /**
     * onClick treats the live_list_subscribed text set here as "already booked", so this label
     * decides what the next click does.
     */
    private void setSubscribeState() {
        btnSubscribe.setText(com.nd.sdp.live.R.string.live_list_subscribed);
        btnSubscribe.setTextColor(getResources().getColor(com.nd.sdp.live.R.color.color7));
    }

    private void setSubscribeVisible() {
        // The button is VISIBLE only when CLOSE_APPOINT_LIVE is true and PRODUCT_TYPE is not 5.
        // Otherwise it is INVISIBLE, which hides it but keeps its space in the row.
        boolean rbacSubAppointSwitch = RbacFactory.CLOSE_APPOINT_LIVE;
        boolean linkeOrg = GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 5L ? true : false;
        if (rbacSubAppointSwitch && linkeOrg) {
            btnSubscribe.setVisibility(VISIBLE);
        } else {
            btnSubscribe.setVisibility(INVISIBLE);
        }
    }

    private void setUnsubscribeState() {
        btnSubscribe.setText(com.nd.sdp.live.R.string.live_list_subscribe);
        btnSubscribe.setTextColor(getResources().getColor(com.nd.sdp.live.R.color.color7));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_subscribe) {
            // The button stays disabled until the success or error callback runs, so repeated taps
            // cannot send overlapping requests.
            btnSubscribe.setEnabled(false);
            if (mAppointBroadcastWithJudgeDao == null) {
                mAppointBroadcastWithJudgeDao = new AppointBroadcastWithJudgeDao();
            }
            // The current state is read from the label. Text equal to the subscribed string means
            // this click cancels, and any other text means it books.
            final boolean isSubscribe = String.valueOf(getResources().getString(R.string.live_list_subscribed)).equals(btnSubscribe.getText().toString());
            // Records an analytics event whose value names the action being sent: cancel or book.
            VLCEventDao.onEvent("vlc_live_appoint", isSubscribe ? "取消预约" : "预约");
            // isSubscribe tells the request which way to go, but the label set afterwards follows
            // the response's status, not isSubscribe.
            mAppointBroadcastWithJudgeDao.getObservable(String.valueOf(bid), isSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AppointBroadcastResp>() {
                        @Override
                        public void call(AppointBroadcastResp appointBroadcastResp) {
                            if (appointBroadcastResp != null) {


                                // A status of true shows the success toast and the subscribed
                                // label. A status of false shows the cancel toast and the
                                // subscribe label.
                                if (appointBroadcastResp.getStatus()) {
                                    SubscribeBroadcastToast.makeSubscribeSuccessShow(getContext());
                                    setSubscribeState();
                                } else {
                                    SubscribeBroadcastToast.makeSubscribeCancelShow(getContext());
                                    setUnsubscribeState();
                                }
                            } else {
                                // A null response leaves the label unchanged and shows a toast
                                // without an icon, which is given isSubscribe.
                                SubscribeBroadcastNoIconToast.makeSubscribeUnreachShow(getContext(), isSubscribe);
                            }
                            // Re-enabled on both non-null and null responses; the error callback
                            // does the same.
                            btnSubscribe.setEnabled(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            btnSubscribe.setEnabled(true);
                            // On error the label stays unchanged, so the next click repeats the
                            // same action.
                            SubscribeBroadcastNoIconToast.makeSubscribeErrorShow(getContext(), throwable, isSubscribe);
                        }
                    });
        }
    }
}
