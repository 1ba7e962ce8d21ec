/*
 * Drives an audio-style control bar made of a play/pause/replay button, a stop button, a seek bar
 * and a time label, and keeps it in step with player callbacks. Prepare, start, pause, finish and
 * try-play events refresh the button icon through setCtrl. Position changes update the label and
 * bar only while no drag or gesture seek is active, which mOnSeekListener tracks. Seek bar values
 * are whole seconds, and they are multiplied by 1000 to get milliseconds for seeking. Length
 * lookups run on the io scheduler, and their results are applied to views on the main thread.
 */
package com.nd.sdp.ele.android.video.plugins.bar;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnGestureSeekListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.tools.StringFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 悬浮暂停/播放插件 音频样式
 *
 */
public class AudioCtrlBarPlugin extends VideoPlugin implements OnGestureSeekListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, OnToolBarListener, OnVideoTryListener {

    /**
     * 播放暂停按钮
     */
    protected ImageButton mBtnCtrl;
    /**
     * 播放进度条
     */
    protected SeekBar mSbVideo;
    /**
     * 播放停止按钮
     */
    protected ImageButton mIbStop;
    /**
     * 播放时间
     */
    protected TextView mTvTime;

    /**
     * 监听进度条
     */
    private boolean mOnSeekListener = false;

    /**
     * Set by the stop button and cleared by the next control-button click, which then only
     * re-requests content instead of toggling playback.
     */
    protected boolean isBtnStop;

    public AudioCtrlBarPlugin(final PluginContext pluginContext, final PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Views stay null until this runs, which is why setCtrl, setProgress and setTime check for
        // null before touching them.
        mBtnCtrl = (ImageButton) findViewById(R.id.btn_ctrl);
        mSbVideo = (SeekBar) findViewById(R.id.sb_video);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIbStop = (ImageButton) findViewById(R.id.btn_stop);

        // The label stays hidden until the first setTime result arrives, because that result sets
        // it visible.
        mTvTime.setVisibility(View.INVISIBLE);

        mBtnCtrl.setOnClickListener(this);
        mSbVideo.setOnSeekBarChangeListener(this);

        mIbStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping needs both the player and its engine, so a missing one makes the click
                // do nothing.
                if (getVideoPlayer() == null || getVideoPlayer().getVideoEngine() == null) {
                    return;
                }

                getVideoPlayer().getVideoEngine().onStop();

                // Resets the views to the idle look: play icon, hidden time label and an empty
                // bar.
                initState();

                // 是否点击了停止按钮
                isBtnStop = true;
            }
        });
    }

    private void initState() {
        mBtnCtrl.setImageResource(R.drawable.plt_vd_play_selector);
        mTvTime.setVisibility(View.INVISIBLE);
        mSbVideo.setProgress(0);
    }

    @Override
    public void onVideoPrepare(final VideoState videoState) {
        super.onVideoPrepare(videoState);
        setCtrl();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        setCtrl();
    }

    @Override
    public void onVideoPositionChanged(final long position) {
        // Engine position updates are dropped while the user drags the bar or a gesture seek runs,
        // so they don't overwrite the previewed position.
        if (!mOnSeekListener) {
            setTime(position);
            setProgress(position);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        setCtrl();
    }

    @Override
    public void onGestureSeekStart(final long videoLength) {
        mOnSeekListener = true;
    }

    @Override
    public void onGestureSeek(final long videoPosition, final long seekTime) {
        // Only previews the target time on the label and bar; no seek is issued from here.
        setTime(seekTime);
        setProgress(seekTime);
    }

    @Override
    public void onGestureSeekEnd(final long finalTime) {
        mOnSeekListener = false;
    }

    private void setCtrl() {
        if (mBtnCtrl == null || getVideoPlayer() == null) {
            return;
        }
        // Any state other than Preparing, Playing, Pause or Finish leaves the current icon
        // unchanged.
        switch (getVideoPlayer().getVideoState()) {
            case Preparing:
            case Playing:
                // 按钮置为暂停
                mBtnCtrl.setImageResource(R.drawable.plt_vd_pause_selector);
                break;
            case Pause:
                // 按钮置为播放
                mBtnCtrl.setImageResource(R.drawable.plt_vd_play_selector);
                break;
            case Finish:
                // 按钮置为重新播放
                mBtnCtrl.setImageResource(R.drawable.plt_vd_replay_selector);
                break;
            default:
                break;
        }

    }

    private void setProgress(final long progress) {
        if (mSbVideo == null) {
            return;
        }

        // The bar works in whole seconds. For example, with a length of 125500 ms and a position
        // of 130000 ms, max becomes 125 and progress is clamped to 125.
        getVideoLength().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(final Long videoLength) {
                        mSbVideo.setMax((int) (videoLength / 1000));
                        mSbVideo.setProgress((int) (Math.min(videoLength, progress) / 1000));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        Logger.printStackTrace(e);
                    }
                });


    }

    private void setTime(final long time) {
        if (mTvTime == null) {
            return;
        }
        // The mapping runs on the io thread together with the deferred length lookup. Only the
        // final text is set on the main thread.
        getVideoLength().map(new Func1<Long, String>() {
            @Override
            public String call(final Long videoLength) {

                // Clamps the position to the length, so a position past the end displays as the
                // total time.
                final long startPosition = time > videoLength ? videoLength : time;

                final String positionTime = TimeUtils.millisToString(Math.min(videoLength, startPosition), false);
                final String totalTime = TimeUtils.millisToString(videoLength, false);
                // Produces text such as "position / total" from the two formatted times.
                return StringFormat.formatTime(getContext(), positionTime, totalTime, " / ").toString();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String timeText) {
                        mTvTime.setText(timeText);
                        mTvTime.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        Logger.printStackTrace(throwable);
                    }
                });
    }

    @Override
    public void onVideoSeek(final long position) {
        super.onVideoSeek(position);
        setProgress(position);
    }

    @Override
    public void onClick(final View v) {
        if (getVideoPlayer() == null) {
            return;
        }

        // There are three paths. If the player was never started, the ORIGINAL engine is started
        // and content loading is announced with the video list. If playback was stopped by the
        // button, the flag is cleared and loading is announced again. Otherwise the click toggles
        // playback by state.
        if (!getVideoPlayer().isStart()) {
            // 未曾start
            getVideoPlayer().start(EngineType.ORIGINAL);

            // 开始去请求数据
            NotificationService.get(getVideoPlayer().getAppId()).onContentLoadingComplete(
                    getVideoPlayer().getVideoList());

        } else if (isBtnStop) {  // 若为点击停止
            // 开始去请求数据
            isBtnStop = false;
            NotificationService.get(getVideoPlayer().getAppId()).onContentLoadingComplete(
                    getVideoPlayer().getVideoList());
        } else {
            switch (getVideoPlayer().getVideoState()) {
                case Preparing:
                case Playing:
                    pause();
                    break;
                case Pause:
                    play();
                    break;
                case Finish:
                    // 播放结束，调整进度，重新播放
                    final Video video = getVideo();
                    // If the last position is within 1000 ms of the end, replay starts from 0;
                    // otherwise it resumes at the last position.
                    if (video.getLength() - video.getLastPosition() <= 1000) {
                        // For example, with a length of 60000 ms and a last position of 59500 ms,
                        // the 500 ms gap restarts from 0. A last position of 30000 ms resumes at
                        // 30000.
                        replay(0);
                    } else {
                        replay(video.getLastPosition());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Only user drags refresh the label, because calls to setProgress made by this class
        // report fromUser as false. A progress of 75 shows as 75000 ms.
        if (fromUser) {
            setTime(progress * 1000);
        }
    }


    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Suppresses position updates for the drag and signals the start of a toolbar action,
        // which onStopTrackingTouch closes.
        mOnSeekListener = true;
        NotificationService.get(getAppId()).onToolBarActionStart();
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        mOnSeekListener = false;

        // 当播放器状态非播放完成状态
        if (getVideoPlayer() != null && getVideoPlayer().getVideoState() != VideoState.Finish) {
            // Play is called only when seekTo returns a non-negative value.
            if (seekTo(seekBar.getProgress() * 1000) >= 0) {
                play();
            }
        } else {
            // After playback finished, dropping the thumb restarts playback through replay at the
            // chosen second, converted to ms.
            replay(seekBar.getProgress() * 1000);
        }

        // Always sent after the drag, whichever branch ran, so it matches the start signal.
        NotificationService.get(getAppId()).onToolBarActionEnd();
    }


    @Override
    public void onToolBarStateChanged(final boolean isShow) {
        if (isShow) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public boolean onBeforeTryPlay(final Video video, final long position) {
        // Returns false for every video and position.
        return false;
    }

    @Override
    public void onTryPlay(final Video video, final long position, final boolean isEnd) {
        // The icon is refreshed only while the try-play has not reached its end.
        if (!isEnd) {
            setCtrl();
        }
    }

    @Override
    public void onVideoFinish(final VideoState videoState) {
        super.onVideoFinish(videoState);
        // The bar is filled before setCtrl switches the icon to replay for the Finish state.
        setProgressEnd();
        setCtrl();
    }

    private void setProgressEnd() {
        try {
            final long videoLength = getVideo().getLength();
            // A zero or negative length leaves the label and bar as they were.
            if (videoLength > 0) {
                String positionTime;
                positionTime = TimeUtils.millisToString(videoLength, false);
                final String totalTime = TimeUtils.millisToString(videoLength, false);
                final SpannableStringBuilder timeText = StringFormat.formatTime(getContext(), positionTime, totalTime, " / ");
                mTvTime.setText(timeText);
                // A max of 1 with progress 1 fills the bar whatever the length. The next
                // setProgress call resets max from the real length. Any exception here, for
                // example from getVideo, is only logged.
                mSbVideo.setMax(1);
                mSbVideo.setProgress(1);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarActionEnd() {
    }

    @Override
    public void onVideoPositionChanged() {

    }
    private Observable<Long> getVideoLength() {

        // Defer makes getLength run when the Observable is subscribed, on the io thread chosen by
        // subscribeOn, not when getVideoLength is called, so each subscription reads a fresh
        // length.
        return Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(getLength());
            }
        });
    }

}
