/*
 * Offers to resume a video from a server-reported playback position when it differs from the
 * locally stored one. The plugin listens on the event bus while loaded. A
 * "get_video_last_position" event supplies the remote position, which is compared with the local
 * value saved under the video's id. When the two differ by more than TOLERANCE, the plugin is
 * shown and an RxJava interval counts down once per second on the main thread, updating the
 * warning text and then seeking to the remote position. Cancel stops the countdown and hides the
 * plugin, Accept seeks at once, and unloading stops any running countdown.
 */
package com.nd.hy.android.course.plugins.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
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

public class CourseVideoLastPositionPlugin extends VideoPlugin implements View.OnClickListener {

    /**
     * Preference file named after VideoPlayStrategyPlugin, read with the video id as key to get
     * the local last position in milliseconds.
     */
    private final SharedPreferences mSharedPreferences;
    private FrameLayout mFlRoot;
    private TextView mTvWarnContent;
    private TextView mTvCancel;
    private TextView mTvAccept;
    /**
     * 定义最大的倒计时的时长，单位s
     */
    private final static int COUNT_DOWN = 5;
    /**
     * Remaining seconds shown in the warning. It is reset to COUNT_DOWN each time a countdown
     * starts and decremented on every tick.
     */
    private int mCountDown = COUNT_DOWN;
    /**
     * Current countdown subscription, or null when no countdown runs. It is kept so a new
     * countdown or a dismissal can unsubscribe the old one.
     */
    private Subscription mSubscription;
    /**
     * 来自服务器的最后播放记录
     */
    private long mRemoteLastPosition;
    /**
     * 定义相差大于10s，则认为有设置最后启动记录;单位ms
     */
    private final static long TOLERANCE = 10 * 1000;


    public CourseVideoLastPositionPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        mSharedPreferences = AppContextUtil.getContext().getSharedPreferences(VideoPlayStrategyPlugin.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mFlRoot = (FrameLayout) findViewById(R.id.fl_root);
        mTvWarnContent = (TextView) findViewById(R.id.tv_warn_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvAccept = (TextView) findViewById(R.id.tv_accept);
        // Both buttons go to onClick, which tells them apart by view id.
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
        // Stopping the countdown first keeps the interval from ticking and seeking after the
        // plugin is unloaded.
        hideAndStopCountDown();
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "get_video_last_position")
    private void onGetLastPositionFromRemote(long remoteLastPosition) {
        // The sticky event is cleared so the same position is not delivered again as a sticky
        // event.
        EventBus.clearStickyEvents("get_video_last_position");
        // Kept in a field so the Accept button can seek to it later.
        mRemoteLastPosition = remoteLastPosition;
        if (getVideo() != null) {
            // A video with no stored entry reads as 0, so any remote position above 10 s triggers
            // the prompt.
            long localLastPosition = mSharedPreferences.getLong(getVideo().getVideoId(), 0);
            syncLastPosition(mRemoteLastPosition, localLastPosition);
        }
    }

    private synchronized void syncLastPosition(final long remoteLastPosition, long localLastPosition) {
        Log.d("RecordTime", "mLocalLastPosition = " + localLastPosition + " mRemoteLastPosition = " + remoteLastPosition);

        // For example, local 30000 and remote 45000 differ by 15000 ms, which is above the 10000
        // ms tolerance, so the prompt starts; 30000 against 38000 does nothing.
        if (Math.abs(localLastPosition - remoteLastPosition) > TOLERANCE) {
            mCountDown = COUNT_DOWN;
            show();
            // Any earlier countdown is cancelled so that only one interval drives the prompt.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            // The first tick arrives after one second. With COUNT_DOWN at 5, ticks 1 to 5 show 5
            // down to 1, and the sixth tick, with mCountDown at 0, seeks and stops the countdown.
            mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new Action1<Long>() {
                                          @Override
                                          public void call(Long aLong) {
                                              if (mCountDown > 0) {
                                                  updateWarnContent(remoteLastPosition, mCountDown);
                                              }
                                              else {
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

    private void updateWarnContent(long startTime, int countDown) {
        String warnContent = AppContextUtil.getString(R.string.course_plt_last_position_warn,
                                                      TimeUtils.millisToString(startTime, false), countDown);
        // Guarded because the views are only assigned in onCreated.
        if (mFlRoot != null) {
            mFlRoot.setVisibility(View.VISIBLE);
            mTvWarnContent.setText(warnContent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            hideAndStopCountDown();
        } else if (id == R.id.tv_accept) {
            seekToAndHideAndStopCountDown(mRemoteLastPosition);
        }
    }

    private void seekToAndHideAndStopCountDown(long position) {
        // Unsubscribing before the seek means no further tick repeats it.
        hideAndStopCountDown();
        // With no player attached the seek is skipped, but the prompt is still dismissed.
        if (getVideoPlayer() != null) {
            seekTo(position);
        }
    }

    private void hideAndStopCountDown() {
        // Nulling the field shows later calls that no countdown is running.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        hide();
    }

}
