/*
 * Drives one embedded player at a time inside a host FragmentActivity. playVideo builds a delegate
 * that answers context, fragment-manager and fullscreen queries from the PlayData, then builds and
 * starts the player. Once the player starts, it receives the videos and any exercises. stop pauses
 * the player and releases it asynchronously; released then clears the player, optionally finishes
 * the activity and hides the frame, dismisses the stop dialog and fires a finished event. The
 * activity is held weakly, and the delegate and controller share mPlayData and the fullscreen
 * flag.
 */
package com.nd.hy.android.video.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.video.player.log.Logger;
import com.nd.hy.android.video.player.model.MessageType;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.hy.android.video.player.util.VideoWindowSizeUtil;
import com.nd.hy.android.video.player.view.widget.CusLoadingDialog;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.ref.WeakReference;

public class VideoPlayerCtrl implements OnVideoPlayerReleaseListener {
    /**
     * Created only when mIsFinishActivity is set; dismissed and cleared in released.
     */
    private ProgressDialog              mStopVideoPlayerDialog;     //停止播放的对话框
    private WeakReference<FrameLayout>  mWrFrameLayout;             //播放框
    private WeakReference<FragmentActivity>     mWrActivity;        //承载播放器的 activity
    private VideoPlayer                 mVideoPlayer;
    private VideoDelegate               mVideoDelegate;
    private PlayData                    mPlayData;
    /**
     * Set only by the three-argument playVideo; the two-argument form leaves it alone, so an
     * earlier true value carries over to later plays.
     */
    private boolean                     mIsFinishActivity = false;  //是否关闭掉流程的 activity
    /**
     * Consulted by the delegate's isFullScreen only when mini screen is enabled.
     */
    private boolean                     mIsFullScreen = false;      //当前窗口是否全屏


    public void playVideo(FragmentActivity context, PlayData event, boolean isFinishActivity){
        mIsFinishActivity = isFinishActivity;
        playVideo(context,event);
    }

    public void playVideo(FragmentActivity context, PlayData event){
        mPlayData = event;
        // Weak, so once the activity is collected the delegate's getContext returns null and the
        // released and stop checks skip activity work.
        mWrActivity = new WeakReference<>(context);

        final VideoConfiguration configuration = new VideoConfiguration.Builder()
                .setPluginPath(event.getPluginConfig())
                .build();

        final PlayData playData = event;
        mVideoDelegate = new VideoDelegate<PlayData>(playData) {

            @Override
            public Context getContext() {
                return mWrActivity.get();
            }

            @Override
            public FragmentManager getFragmentManager(){
                return playData.getFragmentManager();
            }

            @Override
            public boolean isFullScreen(){
                // Without mini screen the player is always reported as fullscreen.
                if (playData.enableMiniScreen()){
                    return mIsFullScreen;
                }else {
                    return true;
                }
            }

            @Override
            public void setFullScreen(boolean isFullScreen){
                mIsFullScreen = isFullScreen;
                try{
                    // Event-driven plays with mini screen tell the host through
                    // sdp_event_set_fullscreen; any other case stops playback, whether entering or
                    // leaving fullscreen. A NullPointerException on this path is logged rather
                    // than propagated.
                    if (MessageType.EVENT == mPlayData.getMessageType() && playData.enableMiniScreen()) {
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put("isFullScreen", isFullScreen);
                        AppFactory.instance().triggerEvent(getContext(), "sdp_event_set_fullscreen", mapScriptable);
                    } else {
                        stop();
                    }
                }catch (NullPointerException e){
                    Logger.printStackTrace(e);
                }
            }

            @Override
            public void finish(VideoPlayer videoPlayer){
                // A player finishing on its own goes through the same stop path as an external
                // stop request.
                stop();
            }
        };

        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(mVideoDelegate)
                .setContainerId(event.getFrameLayout().getId())
                .setConfiguration(configuration)
                .build();
        //播放器启动完成后立即回调
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(final VideoPlayer videoPlayer) {
                //播放器已停止时不再加载数据
                if (mVideoPlayer == null) return;
                //添加数据提供者
                mVideoPlayer.open(new ContentProvider() {

                    @Override
                    public void load(OnContentLoadingListener listener) {
                        // Exercises are attached only when there is at least one question; the
                        // videos are delivered in every case.
                        if (playData.getVideoExercise() != null &&
                                playData.getVideoExercise().getVideoQuestions() != null &&
                                playData.getVideoExercise().getVideoQuestions().size() > 0) {


                            // The exercise player is looked up by this player's app id, which ties
                            // the questions to this instance.
                            VideoExercisePlayer.get(videoPlayer.getAppId())
                                    .open(new VideoExerciseProvider() {
                                        @Override
                                        public void load(OnVideoExerciseLoadListener loadListener) {
                                            loadListener.onLoadComplete(playData.getVideoExercise());
                                        }
                                    });
                        }
                        listener.onContentLoadingComplete(playData.getVideos());
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
            }
        });

        mVideoPlayer.setScale(event.getScaleType());
        mVideoPlayer.setCoverUrl(event.getCoverUrl());
        mVideoPlayer.enableDebugLog(event.isDebug());
        mVideoPlayer.setVideoCheckStrategyFlag(0);

        mVideoPlayer.start();

        // Runs after start to record the frame's initial size.
        VideoWindowSizeUtil.getInitSize(context, event.getFrameLayout());

    }
    /**
     * 停止播放
     */
    public void stop() {
        // Pauses first, then stops asynchronously. released() follows later through a listener
        // bound to the player being stopped.
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
            // Captured so the release callback can tell whether playVideo installed a newer player
            // while this one was stopping.
            final VideoPlayer stoppingPlayer = mVideoPlayer;
            mVideoPlayer.stopAsync(new OnVideoPlayerReleaseListener() {
                @Override
                public void released() {
                    // Example: stop on player A, then playVideo builds B before A finishes
                    // releasing. When A's callback fires, current is B; released() sets
                    // mVideoPlayer to null, and the next lines restore B. With no newer player,
                    // current equals A and the field stays null.
                    VideoPlayer current = mVideoPlayer;
                    VideoPlayerCtrl.this.released();
                    if (current != stoppingPlayer) {
                        mVideoPlayer = current;
                    }
                }
            });
        }

        // If the release already completed synchronously, mVideoPlayer is null here and no dialog
        // is shown; the dialog also needs finish mode, no dialog already shown and a living
        // activity.
        if (mIsFinishActivity && mVideoPlayer != null && mStopVideoPlayerDialog == null && mWrActivity.get() != null) {
            mStopVideoPlayerDialog = CusLoadingDialog
                    .getDialog(mWrActivity.get(), R.string.plt_vd_stop_video_player, false);
            mStopVideoPlayerDialog.show();
        }
    }

    public void setFullScreen(boolean isFullScreen){

        // Ignored when no player is active.
        if (mVideoPlayer != null && mVideoDelegate != null) {
            mVideoDelegate.setFullScreen(isFullScreen);
        }
    }
    /**
     * 播放器停止播放完成的回调
     */
    @Override
    public void released() {
        // Clearing first makes onApplicationStart skip content loading for a player that is
        // already stopped.
        mVideoPlayer = null;


        if (mIsFinishActivity) {
            if (mWrActivity.get() != null) {
                mWrActivity.get().finish();
            }
            // The frame is hidden even when the activity is already gone; mPlayData must be set,
            // which playVideo guarantees before any stop.
            mPlayData.getFrameLayout().setVisibility(View.GONE);
        }

        if (null != mStopVideoPlayerDialog) {
            mStopVideoPlayerDialog.dismiss();
            mStopVideoPlayerDialog = null;
        }

        // The finished event is sent only for event-driven plays and only while the activity is
        // still reachable.
        if (MessageType.EVENT == mPlayData.getMessageType() && mWrActivity != null && mWrActivity.get() != null) {
            AppFactory.instance().triggerEvent(mWrActivity.get(), "sdp_event_player_finished", new MapScriptable());
        }
    }
}
