/*
 * A pre-broadcast notice that shows the host's name and a button to book or cancel a reminder for
 * the broadcast. init asks whether the user has already booked it and sets the button's label and
 * colour to match. A tap reads the current label to choose between booking and cancelling,
 * disables the button, logs the event and sends the request. The answer updates the label, shows a
 * toast and re-enables the button. Both queries run on an io thread and deliver on the main
 * thread. Detaching unsubscribes them, and mPendingAppoint lets a request cut off by a detach be
 * sent again on reattach.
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
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.dao.AppointBroadcastWithJudgeDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastNoIconToast;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnterpriseLivePreView extends LinearLayout implements View.OnClickListener {

    private Button btnSubscribe;
    private TextView tvText;
    private LayoutInflater mInflater;
    private View coreView;
    private String bid;
    /**
     * Used for the initial booked-or-not check. The booking DAO below is created only on the first
     * tap.
     */
    private MyAppointBroadcastDao myAppointBroadcastDao = new MyAppointBroadcastDao();
    private AppointBroadcastWithJudgeDao mAppointBroadcastWithJudgeDao;
    private Subscription mSubscription;
    private Subscription mAppointSubscription;
    /** The booking the last tap asked for (true cancels one), until its answer arrives. */
    private Boolean mPendingAppoint;

    public EnterpriseLivePreView(Context context) {
        this(context, null);
    }

    public EnterpriseLivePreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterpriseLivePreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        coreView = mInflater.inflate(R.layout.live_layout_reminds_live_pre_notice_enterprise, null);
        tvText = (TextView) coreView.findViewById(R.id.tv_text);
        btnSubscribe = (Button) coreView.findViewById(R.id.btn_subscribe);
        btnSubscribe.setOnClickListener(this);
        // Visibility is decided once, at construction, from the RBAC flag and the organisation's
        // product type.
        setSubscribeVisible();
        addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public void init(String host_name, String bid) {
        this.bid = bid;
        // The format string's placeholder receives host_name.
        tvText.setText(String.format(getContext().getResources().getString(R.string.live_remind_live_pre_notice), host_name));
        mSubscription = myAppointBroadcastDao.getObservable1(bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyAppointBroadcastResp>() {
                    @Override
                    public void call(MyAppointBroadcastResp result) {
                        // Any item in the response means the user already booked this broadcast.
                        // Errors are ignored, leaving the label as inflated.
                        if (result.getItems() != null && result.getItems().size() > 0) {
                            setSubscribeState();
                        } else {
                            setUnsubscribeState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    private void setSubscribeVisible(){
        // Visible only when CLOSE_APPOINT_LIVE is true and the product type is not 5. INVISIBLE
        // keeps the button's space in the layout.
        if(RbacFactory.CLOSE_APPOINT_LIVE && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 5L){
            btnSubscribe.setVisibility(VISIBLE);
        }else{
            btnSubscribe.setVisibility(INVISIBLE);
        }
    }

    private void setSubscribeState() {
        btnSubscribe.setText(R.string.live_list_subscribed);
        btnSubscribe.setTextColor(this.getResources().getColor(R.color.color7));
    }

    private void setUnsubscribeState() {
        btnSubscribe.setText(R.string.live_list_subscribe);
        btnSubscribe.setTextColor(this.getResources().getColor(R.color.color3));
    }

    /**
     * A booking that a detach stopped is sent again when the view is back in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Non-null only while a request has been sent and no answer or error has arrived. Its
        // value is the isSubscribe flag to resend. The booking DAO already exists here, because
        // such a request can only start from onClick.
        if(mPendingAppoint != null){
            appoint(mPendingAppoint);
        }
    }

    /**
     * Stops the pending booking queries so their callbacks do not touch a view that has left the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing leaves mPendingAppoint as it was, which is what reattach checks. The
        // initial check from init is not repeated on reattach.
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        if(mAppointSubscription != null){
            mAppointSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_subscribe) {
            // Stays disabled until an answer or error arrives, so repeated taps do not stack
            // requests.
            btnSubscribe.setEnabled(false);
            if (mAppointBroadcastWithJudgeDao == null) {
                mAppointBroadcastWithJudgeDao = new AppointBroadcastWithJudgeDao();
            }
            // The booked state is read from the button's text: if the label equals the
            // "subscribed" string, this tap cancels.
            final boolean isSubscribe = getResources().getString(R.string.live_list_subscribed).equals(btnSubscribe.getText().toString());
            // The event label differs between cancelling and booking.
            VLCEventDao.onEvent("vlc_live_appoint", isSubscribe ? "取消预约" : "预约");
            appoint(isSubscribe);
        }
    }

    private void appoint(final boolean isSubscribe) {
        // Recorded before sending, so a detach before the answer leaves it set for resending.
        mPendingAppoint = isSubscribe;
        mAppointSubscription = mAppointBroadcastWithJudgeDao.getObservable(String.valueOf(bid), isSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppointBroadcastResp>() {
                    @Override
                    public void call(AppointBroadcastResp result) {
                        // Cleared on any answer, so a later reattach does not resend.
                        mPendingAppoint = null;
                        if (result != null) {
                            // The label follows the status the server returns, not the action that
                            // was asked for.
                            if (result.getStatus()) {
                                SubscribeBroadcastToast.makeSubscribeSuccessShow(getContext());
                                setSubscribeState();
                            } else {
                                SubscribeBroadcastToast.makeSubscribeCancelShow(getContext());
                                setUnsubscribeState();
                            }
                        } else {
                            // For a null response, the toast is told which action was attempted.
                            SubscribeBroadcastNoIconToast.makeSubscribeUnreachShow(getContext(), isSubscribe);
                        }
                        btnSubscribe.setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The error path also clears the pending request and re-enables the
                        // button.
                        mPendingAppoint = null;
                        btnSubscribe.setEnabled(true);
                        SubscribeBroadcastNoIconToast.makeSubscribeErrorShow(getContext(), e, isSubscribe);
                    }
                });
    }
}
