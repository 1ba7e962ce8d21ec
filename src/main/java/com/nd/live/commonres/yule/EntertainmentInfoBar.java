/*
 * A bar for a live room, inflated from e_live_info_bar, showing the anchor's avatar and name, a
 * member text, a follow icon, a coin total and an elapsed-time counter. The counter is an RxJava
 * one-second interval whose ticks are handled on the main thread and increment calSeconds;
 * timeSubscription tells whether it runs. Detaching from the window pauses the counter and marks
 * it to restart on reattach, while calSeconds keeps its value so counting continues. Follow-icon
 * clicks go to the registered EntertainmentInfoBarCB.
 */
package com.nd.live.commonres.yule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EntertainmentInfoBar extends LinearLayout implements View.OnClickListener{

    private ImageView ivAnchorAvatar;
    private TextView tvAnchorName;
    private TextView tvMember;
    private TextView tvDuring;
    private ImageView ivFollow;
    private TextView tvCoinSum;
    private Context cxt;
    /**
     * Non-null means the counter was started and not stopped; startDuring returns early while it
     * is set.
     */
    private Subscription timeSubscription = null;  // 时间累加计时
    /**
     * Set on detach when a counter was running and consumed in onAttachedToWindow to restart it;
     * the stop methods clear it so a stopped counter stays stopped.
     */
    private boolean resumeDuringOnAttach = false;
    /**
     * Never reset in this class, so pausing and resuming continues from the previous count.
     */
    private long calSeconds = 0L; // 计算累计的秒数
    private LinearLayout layoutCoin;

    public EntertainmentInfoBar(Context context) {
        this(context, null);
        cxt = context;
    }

    public EntertainmentInfoBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        cxt = context;
    }

    public EntertainmentInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cxt = context;
        initView(context);
    }

    /**
     * May stay null, in which case follow clicks do nothing.
     */
    EntertainmentInfoBarCB mEntertainmentInfoBarCB;

    public void setEntertainmentInfoBarCB(EntertainmentInfoBarCB mEntertainmentInfoBarCB) {
        this.mEntertainmentInfoBarCB = mEntertainmentInfoBarCB;
    }

    private void initView(Context context) {
        //加载信息栏布局
        View view = LayoutInflater.from(context).inflate(R.layout.e_live_info_bar, null);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ivAnchorAvatar = (ImageView) view.findViewById(R.id.iv_anchor_avatar);
        tvAnchorName = (TextView) view.findViewById(R.id.tv_anchor_name);
        tvMember = (TextView) view.findViewById(R.id.tv_member);
        ivFollow = (ImageView) view.findViewById(R.id.iv_follow);
        tvDuring = (TextView) view.findViewById(R.id.tv_during);
        tvCoinSum = (TextView) view.findViewById(R.id.tv_coin_sum);
        layoutCoin = (LinearLayout) view.findViewById(R.id.layout_coin);
        // Loads the avatar for uid "0" with the default placeholder until setAnchor supplies a
        // real id.
        loadUserAvatar("0");

        ivFollow.setOnClickListener(this);
    }

    public void setLayoutCoinVisibility(int visibility) {
        layoutCoin.setVisibility(visibility);
    }

    public void setAnchor(String name){

        // name is used as a uid: its avatar is loaded and it is shown as-is until NameCache emits
        // a display name to replace it; errors are ignored, so the raw value stays.
        loadUserAvatar(name);

        tvAnchorName.setText(name);
        NameCache.instance.getUserNameObservable(name).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                tvAnchorName.setText(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public void setMember(String member){
        // An empty value keeps the previous text.
        if(!TextUtils.isEmpty(member)){
            tvMember.setText(member);
        }
    }

    public void setMemberVisibility(int visibility){
        tvMember.setVisibility(visibility);
    }

    public void setFollow(boolean isFollow){
        ivFollow.setImageResource(isFollow ? R.drawable.live_icon_follow_heart : R.drawable.live_his_data_icon_heart_gray);
    }

    public void setFollowVisibility(int visibility){
        ivFollow.setVisibility(visibility);
    }

    public void setFollowEnabled(boolean enabled){
        ivFollow.setEnabled(enabled);
    }

    public void setFollowTag(long tag){
        ivFollow.setTag(tag);
    }

    public Integer getFollowTag(){
        // setFollowTag stores a Long; this reads it back through its string form as an Integer and
        // needs a tag to have been set.
        return new Integer(ivFollow.getTag().toString());
    }

    public void setCoinSum(int sum){
        tvCoinSum.setText(String.format(getContext().getString(R.string.live_yule_commom_coin_unit), sum));
    }

    private void loadUserAvatar(String uid){
        NDAvatarLoader.with(getContext())
                .placeHolder(getResources().getDrawable(R.drawable.common_ui_avatar_ic_circle_default))
                .uid(uid)
                .into(ivAnchorAvatar);
    }

    public void openFollow() {
        if (ivFollow.getVisibility() != VISIBLE) {
            ivFollow.setVisibility(VISIBLE);
        }
    }

    public void openDuring(){
        if(tvDuring.getVisibility() != VISIBLE){
            tvDuring.setVisibility(VISIBLE);
        }
    }

    public void startDuring(){
        // Returning early keeps repeated calls from stacking a second timer.
        if(null != timeSubscription){
            return;
        }

        // Each tick adds one second and shows TimeUtils.second2String of the total, e.g. after 65
        // ticks it formats 65.
        Observable<Long> timerObservable = Observable.interval(1000, TimeUnit.MILLISECONDS);
        timeSubscription = timerObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (null == tvDuring) {
                            return;
                        }

                        calSeconds++;

                        String during = TimeUtils.second2String(calSeconds);
                        tvDuring.setText(during);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Setting the subscription to null lets startDuring start again.
     */
    public void stopDuring(){

        resumeDuringOnAttach = false;

        if(null != timeSubscription && !timeSubscription.isUnsubscribed()){
            timeSubscription.unsubscribe();
            timeSubscription = null;
        }
    }

    /**
     * Same effect as stopDuring: clears the resume flag and ends the counter.
     */
    public void stopTimer(){

        resumeDuringOnAttach = false;

        if(null != timeSubscription && !timeSubscription.isUnsubscribed()){
            timeSubscription.unsubscribe();
            timeSubscription = null;
        }
    }

    public long getCalSeconds(){
        return calSeconds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeDuringOnAttach) {
            resumeDuringOnAttach = false;
            startDuring();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remembering whether a counter ran lets onAttachedToWindow restart it; unsubscribing
        // stops ticks while detached.
        resumeDuringOnAttach = null != timeSubscription;
        if (resumeDuringOnAttach) {
            timeSubscription.unsubscribe();
            timeSubscription = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

        // Only the follow icon registers this listener.
        if (v.getId() == R.id.iv_follow) {
            if (mEntertainmentInfoBarCB != null) {
                mEntertainmentInfoBarCB.onClickFollowStatusCallBack();
            }
        }
    }

}
