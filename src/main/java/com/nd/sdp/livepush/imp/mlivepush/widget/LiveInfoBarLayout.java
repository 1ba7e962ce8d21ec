/*
 * Shows a live-stream status bar with a close icon, an online-member count and an elapsed-time
 * counter. startTimer subscribes to a one-second RxJava interval, and TimerSubscriber passes each
 * tick to the callback. Each tick adds one to calSeconds and redraws the time on the main thread.
 * setDisplayMode switches between live mode and debug mode: live mode shows the count unless the
 * org config hides it and runs the timer, while debug mode hides the count, shows an end-debug
 * text and stops the timer. Detaching the bar from the window also stops the timer.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveInfoBarLayout extends RelativeLayout {
    private Context ctx;
    private ImageView ivCloseLive;
    private TextView tvLiveMember;
    private ITimerCallback callback;
    /**
     * Seconds shown in the duration text; it is only ever incremented, so stopping and restarting
     * the timer continues from the previous total rather than from zero.
     */
    private long calSeconds = 0;
    /**
     * Null or already unsubscribed means no timer is running; startTimer and stopTimer both test
     * for this.
     */
    private Subscription timeSubscription = null;
    private TextView cmLiveDuring;
    private View viewSp;

    public LiveInfoBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveInfoBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveInfoBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ctx = context;
        View view = LayoutInflater.from(context).inflate(R.layout.sl_mpush_layout_live_info_bar, this);
        ivCloseLive = (ImageView) view.findViewById(R.id.iv_close_live);
        tvLiveMember = (TextView) view.findViewById(R.id.tv_live_member);
        cmLiveDuring = (TextView) view.findViewById(R.id.cm_live_during);
        viewSp = view.findViewById(R.id.view_sp);

        // The layout keeps this strong reference for as long as it exists, so the soft reference
        // inside TimerSubscriber cannot be cleared while the view is alive.
        callback = new ITimerCallback() {
            @Override
            public void updateLiveDuring() {
                if (cmLiveDuring != null) {
                    calSeconds++;
                    String sDuring = TimeUtils.second2String(calSeconds);
                    cmLiveDuring.setText(sDuring);
                }
            }
        };
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are routed to the close icon only; taps elsewhere on the bar never reach this
        // listener.
        ivCloseLive.setOnClickListener(l);
    }

    public void refreshMemberAccount(long totalMember) {
        // An org setting of 2 hides the member count and its separator; any other value shows
        // them.
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2L) {//隐藏“在线人数”
            viewSp.setVisibility(GONE);
            tvLiveMember.setVisibility(GONE);
        } else {//显示“在线人数”
            viewSp.setVisibility(VISIBLE);
            tvLiveMember.setVisibility(VISIBLE);
        }
        // Visibility was set just above, so this check follows the same SHOW_NUM decision.
        if (tvLiveMember.getVisibility() == VISIBLE) {
            long showtotalMember = totalMember;
            // Zero or negative counts are shown as 1; for example, totalMember 0 and totalMember
            // -3 both display 1.
            if (totalMember <= 0)
                showtotalMember = 1;
            tvLiveMember.setText(String.format(getResources().getString(R.string.sl_push_member_sum),
                    SmartLiveChatUtils.INSTANCE.translate(ctx, showtotalMember)));
        }
    }

    public void startTimer() {
        // Returning here keeps a second interval from being subscribed, which would make
        // calSeconds grow twice per second.
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            return;
        }
        // interval emits its first tick one second after subscribing and then once a second;
        // observeOn moves the ticks to the main thread so setText runs on the UI thread.
        timeSubscription = Observable
                .interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerSubscriber(callback));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the interval once the view leaves the window, so ticks stop arriving for a detached
        // view.
        stopTimer();
    }

    public void stopTimer() {
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
            // Clearing the field lets a later startTimer subscribe again.
            timeSubscription = null;
        }
    }


    /**
     * true selects live mode and false selects debug mode; getDisplayMode reads the mode back from
     * the member count's visibility.
     */
    public void setDisplayMode(boolean displayMode) {
        //如果为在线人数模式
        if (displayMode) {
            //如果动态隐藏人数等配置
            if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2L) {
                viewSp.setVisibility(GONE);
                tvLiveMember.setVisibility(GONE);
            } else {
                viewSp.setVisibility(VISIBLE);
                tvLiveMember.setVisibility(VISIBLE);
            }
            ivCloseLive.setImageResource(R.drawable.live_menu_button_close);
            startTimer();
        } else {
            ivCloseLive.setImageResource(R.drawable.live_menu_button_close_test);
            viewSp.setVisibility(GONE);
            tvLiveMember.setVisibility(GONE);
            cmLiveDuring.setText(R.string.sl_push_end_debug);
            stopTimer();
        }
    }

    /**
     * Because the mode is inferred from visibility, this also returns false in live mode when
     * SHOW_NUM 2 has hidden the count.
     */
    public boolean getDisplayMode() {
        return tvLiveMember.getVisibility() == VISIBLE;
    }


    //定时器接口
    interface ITimerCallback {
        void updateLiveDuring();
    }

    //定时器订阅器。防止长时间运行导致的内存泄露
    static class TimerSubscriber extends Subscriber<Long> {
        /**
         * The subscriber holds the callback only softly; if the reference has been cleared, each
         * tick does nothing.
         */
        private SoftReference<ITimerCallback> softCallback;

        TimerSubscriber(ITimerCallback callback) {
            softCallback = new SoftReference<>(callback);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Errors only print the stack trace; the error ends the subscription, so the duration
            // text stops updating.
            e.printStackTrace();
        }

        @Override
        public void onNext(Long aLong) {
            ITimerCallback callback = softCallback.get();
            if (callback != null) {
                callback.updateLiveDuring();
            }
        }
    }
}
