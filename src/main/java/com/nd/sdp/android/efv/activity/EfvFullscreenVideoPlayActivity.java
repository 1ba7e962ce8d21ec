/*
 * Fullscreen activity that hosts a plugin VideoPlayer for a VideoConfig passed in by start().
 * afterCreate builds the configuration, then the player, then its listener, and starts it. When
 * the application starts, the listener opens a ContentProvider that fetches video info from the
 * resource API, merges config fields into it, stores it in the player's argument bundle and passes
 * a converted list of Video entries to the player. mVideoPlayer is set to null when the player
 * finishes, and both the fetch callback and back handling check it before use.
 */
package com.nd.sdp.android.efv.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.activityframe.data.utils.AppUtils;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.base.BaseActivity;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.service.ServiceManager;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.android.efv.utils.VideoCloudAtlasUtil;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EfvFullscreenVideoPlayActivity extends BaseActivity {

    private static final String PLUGIN_PATH = "e_efv_video_configuration.xml";

    /**
     * Filled from the "video_config" extra, the key that start() writes, so the two strings must
     * stay equal.
     */
    @Restore("video_config")
    private VideoConfig videoConfig;
    private VideoPlayer mVideoPlayer;
    private VideoConfiguration mVideoConfiguration;

    /**
     * Starting from a non-Activity context such as the component's needs FLAG_ACTIVITY_NEW_TASK,
     * or startActivity fails.
     */
    public static void start(Context context, VideoConfig videoConfig) {
        Intent intent = new Intent(context, EfvFullscreenVideoPlayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("video_config", videoConfig);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_video_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the player builder reads mVideoConfiguration, the listener is attached to
        // mVideoPlayer, and starting comes last so the listener is already attached.
        setFullScreen();
        buildVideoConfiguration();
        buildVideoPlayer();
        buildVideoListener();
        startPlayer();
    }

    /**
     * Super is not called, so no window or view state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 播放器不处理此事件
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setFullScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The immersive navigation flags exist only from KitKat; older devices get only the
        // fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION       // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;                   // keep it hidden while interacting
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void buildVideoConfiguration() {
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath(PLUGIN_PATH)
                .build();
    }

    private void buildVideoPlayer() {
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(this) {
                    @Override
                    public boolean isFullScreen() {
                        return true;
                    }

                    @Override
                    public void setFullScreen(boolean full) {
                        if (!full) {
                            finish(mVideoPlayer);
                        }
                    }

                    @Override
                    public void finish(VideoPlayer player) {
                        // The close event is fired before the superclass finish, using the active
                        // video or null; clearing mVideoPlayer afterward is what the fetch
                        // callback and onBackPressed test for.
                        VideoCloudAtlasUtil.triggerVideoCloseEvent(EfvFullscreenVideoPlayActivity.this, player == null ? null : player.getActiveVideo());
                        super.finish(player);
                        mVideoPlayer = null;
                    }
                })
                .setConfiguration(mVideoConfiguration)
                .setContainerId(R.id.fl_player)
                .build();
    }

    private void buildVideoListener() {
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                videoPlayer.open(new ContentProvider() {
                    @Override
                    public void load(final OnContentLoadingListener onContentLoadingListener) {
                        // The five config values identify the video to fetch, and
                        // applyIoSchedulers from the base class sets the threads the result is
                        // delivered on.
                        ServiceManager.getResourceApi().getVideoInfo(
                                videoConfig.getVideoId(),
                                videoConfig.getContainerId(),
                                videoConfig.getVersion(),
                                videoConfig.getTenantId(),
                                videoConfig.getTenantFormatCode())
                                .compose(applyIoSchedulers())
                                .subscribe(new Action1<VideoInfo>() {
                                    @Override
                                    public void call(VideoInfo videoInfo) {
                                        // A result that arrives after the player has finished is
                                        // dropped.
                                        if (mVideoPlayer == null) {
                                            return;
                                        }
                                        List<Video> videoList = convertVideoUrl(videoInfo);
                                        Bundle bundle = mVideoPlayer.getArguments();
                                        if (bundle == null) {
                                            bundle = new Bundle();
                                        }
                                        // Config fields are copied onto the fetched info;
                                        // seekStatus 1 sets drawable true, and any other value
                                        // sets it false.
                                        videoInfo.setReportMode(videoConfig.getProcessReportMode());
                                        videoInfo.setReportInterval(videoConfig.getProcessReportInterval());
                                        videoInfo.setExperiencePos(videoConfig.getExperienceMaxPos());
                                        videoInfo.setDrawable(videoConfig.getSeekStatus() == 1);
                                        videoInfo.setAssistParams(videoConfig.getAssistParams());
                                        videoInfo.setExperiencingTip(videoConfig.getExperiencingTip());
                                        videoInfo.setExperienceEndTip(videoConfig.getExperienceEndTip());
                                        videoInfo.setBreakpoints(DecodeUtil.getBreakpoints(videoConfig.getBreakpoints()));
                                        // Stored under the key "VideoInfo" in the same bundle that
                                        // already holds "VideoConfig" from startPlayer, so reusing
                                        // the bundle keeps both.
                                        bundle.putSerializable(VideoInfo.class.getSimpleName(), videoInfo);
                                        mVideoPlayer.setArguments(bundle);
                                        // Loading is reported complete only after the arguments
                                        // hold the merged info.
                                        onContentLoadingListener.onContentLoadingComplete(videoList);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable throwable) {
                                        // Failure is reported on the main thread after 100 ms,
                                        // wrapping only the original message in a new Exception.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onContentLoadingListener.onContentLoadingFailed(new Exception(throwable.getMessage()));
                                            }
                                        }, 100);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
            }
        });
    }

    private void startPlayer() {
        // The existing bundle is reused when there is one, so arguments set earlier are kept.
        Bundle bundle = mVideoPlayer.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable(VideoConfig.class.getSimpleName(), videoConfig);
        mVideoPlayer.setArguments(bundle);
        mVideoPlayer.setVideoCheckStrategyFlag(1);
        mVideoPlayer.enableDebugLog(AppUtils.isDebug(this));
        // A status of 1 enables background play; any other value disables it.
        mVideoPlayer.setVideoBgPlay(videoConfig.getVideoBgpStatus() == 1);
        mVideoPlayer.setAudioBgPlay(videoConfig.getAudioBgpStatus() == 1);
        mVideoPlayer.autoQuality(false);
        mVideoPlayer.start(EngineType.ORIGINAL);
    }

    @Override
    public void onBackPressed() {
        // While a player exists, back finishes it through the delegate, which closes the activity;
        // once it is null, normal back handling applies.
        if (mVideoPlayer != null) {
            mVideoPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pairs files and urls by index, keeping only the qualities listed in displayQuality; with
     * "1,3", a file whose mapped quality is neither Quality.map(1) nor Quality.map(3) is skipped,
     * and an empty or missing displayQuality keeps every entry.
     */
    private List<Video> convertVideoUrl(VideoInfo info) {
        List<Video> videoList = new ArrayList<>();
        List<VideoInfo.FilesBean> filesBeen = info.getFiles();
        List<VideoInfo.UrlsBean> urlsBeen = info.getUrls();

        List<Quality> displayQualityList = null;
        if (videoConfig != null && !TextUtils.isEmpty(videoConfig.getDisplayQuality())) {
            String[] displayQualities = videoConfig.getDisplayQuality().split(",");
            displayQualityList = new ArrayList<>();
            for (String quality : displayQualities) {
                // Each comma-separated part must be a bare integer; "1, 3" throws
                // NumberFormatException because of the space.
                displayQualityList.add(Quality.map(Integer.parseInt(quality)));
            }
        }
        // If either list is missing, an empty list is returned.
        if (urlsBeen == null || filesBeen == null) {
            return videoList;
        }

        // The loop runs over the urls and reads the file at the same index, so the files list
        // needs at least as many entries as the urls list.
        for (int i = 0; i < urlsBeen.size(); i++) {
            VideoInfo.FilesBean filesBean = filesBeen.get(i);
            VideoInfo.UrlsBean urlsBean = urlsBeen.get(i);
            Quality quality = Quality.map(filesBean.getQuality());
            // 只保留指定显示的清晰度
            if (displayQualityList != null && !displayQualityList.contains(quality)) {
                continue;
            }
            Video video = new Video();
            // Only the first URL of each entry is used, both as the stream address and to detect
            // the video type.
            video.setVideoUrl(urlsBean.getUrls().get(0));
            video.setVideoId(info.getId());
            video.setQuality(quality);
            video.setType(VideoTypeUtil.getTypeFromUrl(urlsBean.getUrls().get(0)));
            // A non-empty configured title overrides the fetched one.
            video.setTitle(TextUtils.isEmpty(videoConfig.getTitle()) ? info.getTitle() : videoConfig.getTitle());
            // A startPos above -1 seeks manually to startPos seconds, for example 12.5 to 12500
            // ms; otherwise the player chooses the position itself.
            if (videoConfig.getStartPos() > -1.0f) {
                video.setLastPositionType(Video.LastPositionType.Manual);
                video.setLastPosition((long) (videoConfig.getStartPos() * 1000));
            } else {
                video.setLastPositionType(Video.LastPositionType.Auto);
            }

            // 设置语言相关参数
            if (!TextUtils.isEmpty(filesBean.getAudioLanguage())) {
                video.setLanguage(filesBean.getAudioLanguage());
                video.setAudioIndex(filesBean.getAudioIndex());
            }
            videoList.add(video);
        }
        return videoList;
    }
}
