/*
 * Compares the playback position saved remotely with the one stored locally. When they differ by
 * more than ten seconds, it shows a prompt that counts down and then seeks to the remote position.
 * The remote value arrives as a "get_video_last_position" bus event, received only between onLoad
 * and onUnLoad. The local value comes from the SharedPreferences file named after
 * VideoPlayStrategyPlugin, keyed by video id. The countdown is an RxJava one-second interval
 * observed on the main thread. Cancel and unload stop it and hide the prompt. Accept, or the end
 * of the countdown, also hides the prompt and then seeks.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.plugins.VideoPlayStrategyPlugin;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description :进度记忆
 */
public class CourseVideoLastPositionPlugin extends VideoPlugin implements View.OnClickListener {
    /**
     * The gap in milliseconds that must be exceeded before a prompt appears; a gap of exactly
     * 10000 does not prompt.
     */
    private static final long TOLERANCE = 10 * 1000L; // ms
    private static final int COUNT_DOWN = 5;

    private TextView mTvWarnContent;
    private TextView mTvCancel;
    private TextView mTvAccept;
    private FrameLayout mRoot;
    private Subscription mSubscription;

    /**
     * Seconds left on the prompt. It is reset to COUNT_DOWN each time a prompt starts and
     * decremented on every tick.
     */
    private int mCountDown = 5;
    private Context mContext;
    /**
     * Null when there was no context at construction. In that case remote positions are stored but
     * never compared.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Kept after the event is handled so the accept button can seek to it later.
     */
    private long mRemoteLastPosition;

    public CourseVideoLastPositionPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        mContext=pluginContext.getContext();
        if (getContext() != null) {
            mSharedPreferences = getContext().getSharedPreferences(VideoPlayStrategyPlugin.class.getSimpleName(), Context.MODE_PRIVATE);
        }

    }

    @Override
    public void onCreated() {
        super.onCreated();

        mRoot = (FrameLayout) findViewById(R.id.fl_root);
        mTvWarnContent = (TextView)findViewById(R.id.tv_warn_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvAccept = (TextView) findViewById(R.id.tv_accept);

        mTvCancel.setOnClickListener(this);
        mTvAccept.setOnClickListener(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        hideAndStopCountDown();
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "get_video_last_position")
    private void onGetLastPositionFromRemote(long position) {
        // Clears the sticky event once it has been consumed.
        EventBus.clearStickyEvents("get_video_last_position");
        mRemoteLastPosition = position;
        if (getVideo() != null && mSharedPreferences != null) {
            // A missing local entry counts as 0. For example, with local 0 and remote 15000, the
            // gap 15000 exceeds 10000 and the prompt appears.
            long mLocalLastPosition = mSharedPreferences.getLong(getVideo().getVideoId(), 0L);
            syncLastPosition(mRemoteLastPosition, mLocalLastPosition);
        }
    }

    /**
     同步进度 ，差值大于10秒，则提示用户从哪里开始观看
     */
    private synchronized void syncLastPosition(final long remoteLastPosition, long localLastPosition) {
        Log.d("RecordTime", "mLocalLastPosition = " + localLastPosition + " mRemoteLastPosition = " + remoteLastPosition);
        if (Math.abs(localLastPosition - remoteLastPosition) > TOLERANCE) {

            mCountDown = COUNT_DOWN;
            show();
            // Cancels any earlier countdown so that only one runs at a time.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            // The interval's first tick comes after one second. Ticks with mCountDown at 5 down to
            // 1 show 5, 4, 3, 2 and 1. The sixth tick, at 0, seeks and unsubscribes, about six
            // seconds after the prompt appears.
            mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if(mCountDown >0){
                                updateWarnContent(remoteLastPosition, mCountDown);
                            }else {
                                seekToAndHideAndStopCountDown(remoteLastPosition);
                            }
                            mCountDown--;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        }
    }

    private void updateWarnContent(long remoteLastPosition, int countDown) {
        String content =AppContextUtil.getString(R.string.e_lesson_plt_last_position_warn,
                TimeUtils.millisToString(remoteLastPosition, false), countDown);

        // Makes the root visible again on every tick. The text is set only when the root view was
        // found.
        if(mRoot !=null){
            mRoot.setVisibility(View.VISIBLE);
            mTvWarnContent.setText(content);
        }
    }

    private void seekToAndHideAndStopCountDown(long remoteLastPosition) {
        // Hides the prompt and unsubscribes before seeking so the timer cannot tick again. The
        // seek is skipped if there is no player.
        hideAndStopCountDown();
        if(getVideoPlayer() != null){
            seekTo(remoteLastPosition);
        }
    }

    /**
     * Also works when no countdown is running, and it always hides the plugin.
     */
    private void hideAndStopCountDown() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            hideAndStopCountDown();
        } else if (id == R.id.tv_accept) {
            // Accept seeks to the stored remote position immediately instead of waiting for the
            // countdown.
            seekToAndHideAndStopCountDown(mRemoteLastPosition);
        }
    }
}
