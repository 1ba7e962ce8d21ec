/*
 * Base activity that hosts the video player component inside a full-screen container and leaves
 * fetching the video to subclasses. During creation it builds a configuration, then a player that
 * uses it, then a start listener on that player. Starting is posted to the container view. When
 * the player starts, the framework opens a content provider whose load step calls the subclass's
 * loadVideo. The delegate keeps the activity and player in step: leaving full screen or finishing
 * clears mVideoPlayer and calls onVideoFinish, and back and destroy finish any player that is
 * still live.
 */
package com.nd.sdp.android.coursev5.video.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.ele.common.widget.util.FullScreenUtil;
import com.nd.sdp.android.coursev5.data.utils.AppUtils;
import com.nd.sdp.android.coursev5.sdk.base.BaseActivity;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * 播放页面的基类
 */
public abstract class AbsVideoPlayActivity extends BaseActivity {

    /**
     * 组件配置文件说明文件的相对路径
     */
    private static final String PLUGIN_PATH = "e_course_v5_video_configuration.xml";

    /**
     * 组件配置文件
     */
    private VideoConfiguration mVideoConfiguration;

    /**
     * 组件管理器
     */
    protected VideoPlayer mVideoPlayer;

    /**
     * 加载视频框架的容器
     */
    private FrameLayout flPlayer;

    @Override
    protected int getLayoutId() {
        // Subclasses may return another layout, but it must still contain fl_player, which the
        // player uses as its container.
        return R.layout.e_course_v5_activity_frame_video_player;
    }

    @Override
    protected void onBaseCreate(final Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // The navigation is set to full screen right after the base setup.
        FullScreenUtil.setNavigation(this, true);
    }

    /**
     * The override skips super and writes nothing, so no state is put into outState.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {

    }

    /**
     * The order matters: the player builder reads mVideoConfiguration, and buildVideoListener
     * dereferences mVideoPlayer, so each step needs the one before it.
     */
    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        // 制作组件需要的配置
        buildVideoConfiguration();
        // 制作组件管理器
        buildVideoPlayer();
        // 制作载入组件管理器的监听器和回调函数，用于数据绑定
        buildVideoListener();

        flPlayer = (FrameLayout) findViewById(R.id.fl_player);
        if (flPlayer != null) {
            // Starting is queued on the container view, so it runs after the current creation
            // pass. If fl_player is missing, the player is never started.
            flPlayer.post(new Runnable() {
                @Override
                public void run() {
                    startPlayer();
                }
            });
        }

    }

    /**
     * 制作组件需要的配置
     */
    private void buildVideoConfiguration() {

        // The configuration only names the component's XML description file.
        mVideoConfiguration = new VideoConfiguration.Builder()
            .setPluginPath(PLUGIN_PATH)
            .build();
    }

    /**
     * 制作组件管理器
     */
    private void buildVideoPlayer() {

        mVideoPlayer = new VideoPlayer.Builder()
            .setAppDelegate(new ActivityDelegate(this) {
                @Override
                public void finish(final VideoPlayer player) {

                    // After the default finish, the field is cleared first so that back and
                    // destroy see no live player. Then subclasses are told through onVideoFinish.
                    super.finish(player);
                    mVideoPlayer = null;
                    onVideoFinish();
                }

                @Override
                public boolean isFullScreen() {
                    // The delegate always reports full screen, so the player is always treated as
                    // full screen.
                    return true;
                }

                @Override
                public void setFullScreen(final boolean flag) {

                    // A request to leave full screen ends playback, since the page has no
                    // non-full-screen mode.
                    if (!flag) {
                        finish(mVideoPlayer);
                    }
                }

            })
            .setConfiguration(mVideoConfiguration)
            .setContainerId(R.id.fl_player)
            .build();
    }

    /**
     * 制作组件管理器的监听器
     */
    private void buildVideoListener() {
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {

            @Override
            public void onApplicationStart(final VideoPlayer videoPlayer) {

                // 载入数据源
                videoPlayer.open(new ContentProvider() {

                    @Override
                    public void load(final OnContentLoadingListener onContentLoadingListener) {
                        // 视频加载， 子类实现
                        loadVideo(onContentLoadingListener);
                    }

                });
            }

            @Override
            public void onApplicationStop(final VideoPlayer videoPlayer) {

            }
        });
    }

    /**
     * 播放器启动
     **/
    private void startPlayer() {
        // Scale and engine are set before start, so they apply from the first frame.
        mVideoPlayer.setVideoCheckStrategyFlag(1);
        mVideoPlayer.enableDebugLog(AppUtils.isDebug(this));
        mVideoPlayer.setScale(ScaleType.FitOriginal);
        mVideoPlayer.start(EngineType.ORIGINAL);
    }

    @Override
    public void onBackPressed() {

        // While a player exists, back ends the player rather than the activity. Once the
        // delegate's finish has cleared the field, back falls through to the default behavior.
        if (null != mVideoPlayer) {
            mVideoPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        // A player still live at destroy time is finished before the activity tears down.
        if (null != mVideoPlayer) {
            mVideoPlayer.finish();
        }
        super.onDestroy();
    }

    /**
     * 视频加载， 子类实现
     *
     * @param onContentLoadingListener 加载监听
     */
    public abstract void loadVideo(final OnContentLoadingListener onContentLoadingListener);

    /**
     * 播放退出通知方法
     */
    public void onVideoFinish() {

    }
}
