/*
 * Counts seconds up or down from a base value and reports each tick on the Android main thread, as
 * the raw value plus an mm:ss or hh:mm:ss string. Callers chain the setters, then call start(),
 * which subscribes to a one-second RxJava interval held in a CompositeSubscription. destroy()
 * clears that subscription and drops the listener. A downward count calls destroy() itself once it
 * reaches zero.
 */
package com.nd.sdp.android.ele.timer.core;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 封装RxJava计时器
 */
public class RxTimer {
    private static final String TAG = "RxTimer";
    /**
     * 计时器正数（秒数向上增加）
     */
    public static final int DIRECTION_UP = 0;
    /**
     * 计时器倒数（秒数向下递减）
     */
    public static final int DIRECTION_DOWN = 1;

    public interface OnChangeListener {
        void onChange(long second, String timeCount);
    }

    /**
     * The starting value in seconds. Ticks compute from it and never change it.
     */
    private long mBaseSecond;
    private OnChangeListener mOnChangeListener;
    /**
     * Only DIRECTION_DOWN subtracts in the tick handler; any other value adds.
     */
    private int mDirection = DIRECTION_UP;
    private boolean mIsInvokeChangeOnStart;
    /**
     * Created lazily in start(). destroy() clears it rather than unsubscribing it, so a later
     * start() can still add to it.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * 创建计时器Timer
     *
     * @return timer
     */
    public static RxTimer create() {
        return new RxTimer();
    }

    /**
     * 配置基数
     *
     * @param baseSecond 单位：秒
     * @return timer
     */
    public RxTimer setBaseSecond(long baseSecond) {
        mBaseSecond = baseSecond;
        return this;
    }

    /**
     * 计时器变化回调
     *
     * @param onChangeListener 监听器
     * @return timer
     */
    public RxTimer setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
        return this;
    }

    /**
     * 设置计时器增长方向
     *
     * @param direction 计时器增长方向
     * @return timer
     */
    public RxTimer setDirection(int direction) {
        mDirection = direction;
        return this;
    }

    /**
     * 配置是否在触发Start函数之后立即调用监听器回调
     *
     * @param isInvokeChangeOnStart 是否在调用自{@link #start()}的时候立即触发监听器回调 {@link OnChangeListener#onChange(long, String)}
     * @return timer
     */
    public RxTimer setInvokeChangeOnStart(boolean isInvokeChangeOnStart) {
        mIsInvokeChangeOnStart = isInvokeChangeOnStart;
        return this;
    }

    /**
     * 开始计时器
     *
     * @return timer
     */
    public RxTimer start() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // A negative base is rejected before any callback or subscription, but the container
        // created above is kept.
        if (mBaseSecond < 0) {
            Log.e(TAG, "mBaseSecond < 0 is no support");
            return this;
        }

        // This immediate callback reports the base itself, e.g. base 60 gives (60, "01:00") before
        // the first tick.
        if (mIsInvokeChangeOnStart && mOnChangeListener != null) {
            mOnChangeListener.onChange(mBaseSecond, getTimeCount(mBaseSecond));
        }

        Subscription subscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long times) {
                        // interval emits 0, 1, 2… with the first emission one second after start,
                        // so times + 1 is the elapsed seconds. Counting down from 10, the first
                        // tick gives 9 and the tenth gives 0.
                        long second;
                        if (mDirection == DIRECTION_DOWN) {
                            second = mBaseSecond - (times + 1);
                        } else {
                            second = mBaseSecond + (times + 1);
                        }
                        if (mOnChangeListener != null) {
                            mOnChangeListener.onChange(second, getTimeCount(second));
                        }

                        // The listener has already been called, so the final value (0 when
                        // counting down) is reported before the timer stops. Counting up only
                        // stops at Long.MAX_VALUE.
                        if (mDirection == DIRECTION_UP && second == Long.MAX_VALUE
                                || mDirection == DIRECTION_DOWN && second <= 0) {
                            destroy();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);

        return this;
    }

    /**
     * 停止计时器
     */
    public void destroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        mOnChangeListener = null;
    }

    /**
     * Splits seconds into hours, minutes and seconds, with hours capped at 99. For example, 125
     * gives "02:05", 3725 gives "01:02:05", and 360000 (100 hours) gives "99:00:00".
     */
    private String getTimeCount(long second) {
        int ss = (int) (second % 60);
        int mm = (int) ((second / 60) % 60);
        int hh = (int) (second / 3600);
        if (hh <= 0) {
            return String.format("%02d:%02d", mm, ss);
        } else if (hh < 100) {
            return String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            return String.format("%02d:%02d:%02d", 99, mm, ss);
        }
    }

}
