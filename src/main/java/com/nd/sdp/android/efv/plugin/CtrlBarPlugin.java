/*
 * Control bar of the video player, with a play/pause/replay button, a seek bar and play/total time
 * labels. Player events refresh the button icon through setCtrl, and the time and bar through
 * setTime and setProgress. Both of those fetch the video length on a background AsyncTask and
 * apply it on the main thread. Seek-bar drags and seek gestures set mOnSeekListener so regular
 * position updates stop overwriting the preview; releasing the seek bar seeks, or replays when the
 * video has finished. The bar shows or hides itself together with the toolbar.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.base.Callback;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnGestureSeekListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

/**
 * 视频播放器工具条
 */
@SuppressWarnings("unused")
public class CtrlBarPlugin extends VideoPlugin implements OnGestureSeekListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnToolBarListener, OnVideoTryListener {
    private ImageButton mBtnCtrl;
    private SeekBar mSbVideo;
    private TextView mTvPlayTime, mTvTotalTime;
    /**
     * True while a seek-bar drag or gesture seek is in progress; onVideoPositionChanged skips its
     * updates while it is set.
     */
    private boolean mOnSeekListener = false;
    /**
     * Position in whole seconds where the current drag or gesture began.
     */
    private int mStartPosition;

    /**
     * 插件入口
     */
    public CtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        mBtnCtrl = (ImageButton) findViewById(R.id.btn_ctrl);
        mSbVideo = (SeekBar) findViewById(R.id.sb_video);
        mTvPlayTime = (TextView) findViewById(R.id.tv_video_play_time);
        mTvTotalTime = (TextView) findViewById(R.id.tv_video_total_time);

        mBtnCtrl.setOnClickListener(this);
        mSbVideo.setOnSeekBarChangeListener(this);

        // Syncs the button, time and bar with the player state, in case the player was already
        // playing, paused or finished before this plugin was created.
        setCtrl();
        initTimeAndProgress();
        if (getContext() != null){
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_seekbar_padding);
            mSbVideo.setPadding(padding,padding,padding,padding);
        }
    }

    private void initTimeAndProgress() {
        if (getVideoPlayer() != null) {
            // Error, preparing and other states leave the labels and bar as laid out.
            switch (getVideoPlayer().getVideoState()) {
                case Playing:
                case Pause:
                    setTime(getTime());
                    setProgress(getTime());
                    break;
                case Finish:
                    setProgressEnd();
                    break;
                case Error:
                    break;
                case Preparing:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVideoPrepare(VideoState state) {
        super.onVideoPrepare(state);
        setCtrl();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        setCtrl();
    }

    @Override
    public void onVideoPositionChanged() {
        if (!mOnSeekListener) {
            setTime(getTime());
            setProgress(getTime());
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        setCtrl();
    }

    @Override
    public void onGestureSeekStart(long position) {
        if (!mOnSeekListener) {
            // Only the first start of a gesture sequence records the start position; a start
            // arriving mid-seek keeps the earlier one.
            mStartPosition = (int) (position / 1000);
        }
        mOnSeekListener = true;
    }

    @Override
    public void onGestureSeek(long video, long progress) {
        // Gesture moves only update the labels and bar here; this plugin issues no seek for them.
        setTime(progress);
        setProgress(progress);
    }

    @Override
    public void onGestureSeekEnd(long position) {
        mOnSeekListener = false;
    }

    private void setCtrl() {
        if (mBtnCtrl == null || getVideoPlayer() == null) {
            return;
        }

        switch (getVideoPlayer().getVideoState()) {
            case Playing:
            // Preparing shows the pause icon because a tap while preparing pauses, as onClick
            // does.
            case Preparing:
                mBtnCtrl.setImageResource(R.drawable.efv_ic_video_pause_small);
                mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.efv_is_pause));
                break;
            case Pause:
                mBtnCtrl.setImageResource(R.drawable.efv_ic_video_play_small);
                mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.plt_vd_continue_play));
                break;
            case Finish:
                mBtnCtrl.setImageResource(R.drawable.efv_ic_video_replay_small);
                mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.efv_replay));
                break;
            case Error:
                break;
            default:
                break;
        }
    }

    private void setProgress(final long progress) {
        if (mSbVideo == null) {
            return;
        }
        new GetLengthThenDoTask(new Callback<Long>() {
            @Override
            public void onCallback(Long aLong) {
                // Bar max and progress are in seconds, with progress clamped to the length.
                // Example: a length of 125400 ms and progress of 130000 ms give max 125 and
                // progress 125. If the length lookup fails, both become 0.
                mSbVideo.setMax((int) (aLong / 1000));
                mSbVideo.setProgress((int) (Math.min(aLong, progress) / 1000));
            }
        }).execute();
    }

    private void setTime(final long time) {
        if (mTvPlayTime == null) {
            return;
        }

        new GetLengthThenDoTask(new Callback<Long>() {
            @Override
            public void onCallback(Long aLong) {
                // The shown time is clamped to the length, and the content descriptions spell out
                // both times in seconds for accessibility.
                String currentPosition = TimeUtils.millisToString(Math.min(aLong, time), false);
                String totalTime = TimeUtils.millisToString(aLong, false);
                mTvPlayTime.setText(currentPosition);
                mTvPlayTime.setContentDescription(com.nd.sdp.android.activityframe.data.utils.TimeUtils
                        .formatRemainTime(Math.min(aLong, time) / 1000));
                mTvTotalTime.setText(totalTime);
                mTvTotalTime.setContentDescription(com.nd.sdp.android.activityframe.data.utils.TimeUtils
                        .formatRemainTime(aLong / 1000));

            }
        }).execute();
    }

    @Override
    public void onVideoSeek(long position) {
        super.onVideoSeek(position);
        // Only the bar is moved on a seek; the time labels wait for the next position update.
        setProgress(position);
    }

    @Override
    public void onClick(View v) {
        if (getVideoPlayer() != null) {
            VideoState status = getVideoPlayer().getVideoState();

            switch (status) {
                case Preparing:
                case Playing:
                    pause();
                    break;
                case Pause:
                    play();
                    break;
                case Finish:
                    Video video = getVideo();
                    long lastPosition = video.getLastPosition();
                    long videoLength = video.getLength();
                    // Replay resumes from the last position unless that position is within one
                    // second of the end. Example: with length 600000 ms, a last position of 450000
                    // ms resumes there, while 599500 ms restarts from 0.
                    if (videoLength - lastPosition > 1000L) {
                        replay(video.getLastPosition());
                    } else {
                        replay(0);
                    }

                    break;
                case Error:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBeforeTryPlay(Video video, long pos) {
        // Never blocks a try-play.
        return false;
    }

    // SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is in seconds, so it is scaled to milliseconds. Only user drags update the
            // label, so programmatic setProgress calls do not.
            setTime(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mStartPosition = seekBar.getProgress();
        mOnSeekListener = true;
        // Tells other listeners a toolbar action has begun, for the duration of the drag.
        NotificationService.get(getAppId()).onToolBarActionStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mOnSeekListener = false;

        NotificationService.get(getAppId()).onToolBarActionEnd();
        if (getVideoPlayer() == null) {
            return;
        }

        if (getVideoPlayer().getVideoState() != VideoState.Finish) {
            // A non-negative seekTo result resumes playback; otherwise the labels and bar snap
            // back to the player's actual time.
            if (seekTo(seekBar.getProgress() * 1000) >= 0) {
                play();
            } else {
                setTime(getTime());
                setProgress(getTime());
            }
        } else {
            // After the video has finished, releasing the bar replays from the chosen second
            // instead of seeking.
            replay(seekBar.getProgress() * 1000);
        }
    }

    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarActionEnd() {
    }

    @Override
    public void onToolBarStateChanged(boolean visible) {
        // Visibility follows the toolbar.
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onTryPlay(Video video, long position, boolean isTry) {
        // Try-play notices leave the button alone; only a real play refreshes it.
        if (!isTry) {
            setCtrl();
        }
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        setProgressEnd();
    }

    private void setProgressEnd() {
        try {
            long videoLength = getVideo().getLength();
            if (videoLength > 0L) {
                String currentPosition = TimeUtils.millisToString(videoLength, false);
                String totalTime = TimeUtils.millisToString(videoLength, false);
                mTvPlayTime.setText(currentPosition);
                mTvPlayTime.setContentDescription(com.nd.sdp.android.activityframe.data.utils.TimeUtils
                        .formatRemainTime(videoLength / 1000));
                mTvTotalTime.setText(totalTime);
                mTvTotalTime.setContentDescription(com.nd.sdp.android.activityframe.data.utils.TimeUtils
                        .formatRemainTime(videoLength / 1000));
                // Max and progress of 1 fill the bar completely whatever the length; a missing
                // video or unset views end in the catch and are logged.
                mSbVideo.setMax(1);
                mSbVideo.setProgress(1);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Reads the video length off the main thread and hands it to the callback on the main thread;
     * each setTime or setProgress call starts a new task.
     */
    private class GetLengthThenDoTask extends AsyncTask<Void, Void, Long> {
        private final Callback<Long> callback;

        public GetLengthThenDoTask(Callback<Long> callback) {
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(Void... params) {
            try {
                return getLength();
            } catch (Exception e) {
                // Any failure reading the length yields 0.
                return 0L;
            }
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            try {
                // Callback exceptions are printed rather than propagated on the main thread.
                callback.onCallback(aLong);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
