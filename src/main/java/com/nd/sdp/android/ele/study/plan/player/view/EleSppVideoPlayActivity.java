/*
 * Plays a video resource full screen from a ResourceWrapper passed by intent. afterCreate runs a
 * fixed sequence: it records the entry time, reads the wrapper, builds the configuration and
 * player, attaches the content listener and starts the player. When the player application starts,
 * the ContentProvider converts the wrapper's parallel file and URL lists into Video objects
 * carrying a resume position. Leaving full screen or pressing back goes through the player's
 * finish logic. onDestroy reports a leave event that carries the recorded entry time.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.VideoBean;
import com.nd.sdp.android.ele.study.plan.player.model.VideoFileItem;
import com.nd.sdp.android.ele.study.plan.player.model.VideoUrlItem;
import com.nd.sdp.android.ele.study.plan.player.model.VideoUrlVo;
import com.nd.sdp.android.ele.study.plan.player.study.ResourceWrapper;
import com.nd.sdp.android.ele.study.plan.player.utils.AppUtils;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 视频播放页
 * 主要负责视频资源的加载
 */
public class EleSppVideoPlayActivity extends BaseActivity {
    /**
     * 插件配置文件
     */
    private static final String PLUGIN_PATH = "ele_spp_video_configuration.xml";
    /**
     * 进入视频详情的时间
     */
    private String mBeginTime;
    /**
     * 日期format处理
     */
    private SimpleDateFormat mSimpleDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /**
     * 播放器
     */
    private VideoPlayer mVideoPlayer;
    /**
     * 播放器配置信息
     */
    private VideoConfiguration mVideoConfiguration;
    /**
     * 视频url封装对象
     */
    private ResourceWrapper video;

    /**
     * The wrapper travels as the "RESOURCE_WRAPPER" extra and is read back with
     * getSerializableExtra in getVideoUrl, so both keys must match.
     */
    public static void start(Context context, ResourceWrapper videoVo) {
        // 启动播放Activity
        Intent intent = new Intent(context, EleSppVideoPlayActivity.class);
        // 如果context不是Activity的Context，则需添加FLAG_ACTIVITY_NEW_TASK以避免启动时Crash
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("RESOURCE_WRAPPER", videoVo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_spp_activity_player;
    }

    /**
     * The order of steps matters: buildVideoPlayer uses mVideoConfiguration, buildVideoListener
     * and startPlayer dereference mVideoPlayer, and startPlayer dereferences video. mBeginTime is
     * formatted in the Asia/Shanghai zone with millisecond precision and no zone suffix.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 北京时区
        mSimpleDateformat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        // 进入视频详情记录时间
        mBeginTime = mSimpleDateformat.format(System.currentTimeMillis());

        // 获取视频url
        getVideoUrl();
        // 构建视频插件的配置文件
        buildVideoConfiguration();
        // 构建播放器
        buildVideoPlayer();
        // 构建视频资源提供的Listener
        buildVideoListener();
        // 启动播放器
        startPlayer();
    }

    /**
     * If there is no intent or extra, video stays null and startPlayer fails when it calls
     * getResPlay.
     */
    private void getVideoUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            video = (ResourceWrapper) intent.getSerializableExtra("RESOURCE_WRAPPER");
        }
    }

    private void buildVideoConfiguration() {
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath(PLUGIN_PATH)
                .build();
    }

    private void buildVideoPlayer() {
        // 进行视频播放器信息的构造
        mVideoPlayer = new VideoPlayer.Builder()
                // 实现了关闭逻辑和横竖屏切换逻辑，这些逻辑都是需要Activity的确切实现的
                .setAppDelegate(new ActivityDelegate(this) {

                    // Only leaving full screen does anything. It routes to the finish override
                    // below, so the player reference is cleared.
                    @Override
                    public void setFullScreen(boolean isFullScreen) {
                        // 横竖屏切换
                        if (!isFullScreen) {
                            // 退出全屏即关闭播放
                            finish(mVideoPlayer);
                        }

                    }

                    @Override
                    public void finish(VideoPlayer activityVideoPlayer) {
                        super.finish(activityVideoPlayer);
                        // Clearing the reference makes a later onBackPressed fall through to the
                        // normal Activity back handling.
                        mVideoPlayer = null;
                    }

                    @Override
                    public boolean isFullScreen() {
                        // The player is always told it is full screen, so this page has no inline
                        // mode.
                        return true;
                    }
                })
                .setConfiguration(mVideoConfiguration)
                .setContainerId(R.id.fl_player)
                .build();
    }

    private void buildVideoListener() {
        // 设定视频资源提供逻辑的监听器
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                // open receives a provider whose load callback supplies the playable content once
                // the player application has started.
                videoPlayer.open(new ContentProvider() {
                    @Override
                    public void load(final OnContentLoadingListener listener) {
                        // 进行视频Url的加载，组装成视频对象，然后利用Listener进行相应的Callback
                        if (video != null && video.getData() != null && video.getResPlay() != null) {
                            // When video, its data or its ResPlayVo is null, nothing is passed to
                            // the listener.
                            ResPlayVo resPlayVo = video.getResPlay();

                            // data2 holds the progress record fetched by the transfer page and may
                            // be null if that fetch failed.
                            VideoBean data2 = (VideoBean) video.getData2();
                            if (data2 != null) {
                                long lastPosition;
                                // Saved progress counts as finished when playerPos is within 1 of
                                // the duration, and playback then restarts at 0. Otherwise the
                                // position is scaled by 1000. With duration 300, playerPos 299
                                // gives 0, while playerPos 120 gives 120000.
                                if (Math.abs(data2.playerPos - resPlayVo.getDuration()) > 1) {
                                    lastPosition = data2.playerPos * 1000;
                                } else {
                                    lastPosition = 0;
                                }
                                convertVideoUrl(listener, Video.LastPositionType.Manual, lastPosition);
                            } else {
                                // With no progress record, the player gets Auto with position 0.
                                convertVideoUrl(listener, Video.LastPositionType.Auto, 0);
                            }
                        }
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {

            }
        });
    }

    /**
     * The leave event is fired before super.onDestroy and carries the entry time and resType "1".
     */
    @Override
    protected void onDestroy() {
        MapScriptable<String, String> param = new MapScriptable<>();
        param.put("begin_time", mBeginTime);
        param.put("resType", "1");
        AppFactory.instance().getIApfEvent().triggerEvent(this, "eltk_leave_activity", param);
        super.onDestroy();
    }

    private void startPlayer() {
        // 向视频播放器中增加额外的参数（资源信息），借用插件架构的特性，这些参数会传递到插件内
        Bundle playerArguments = new Bundle();
        // The ResPlayVo is handed to the player plugin through its arguments under
        // "RESOURCE_INFO".
        playerArguments.putSerializable("RESOURCE_INFO", video.getResPlay());
        mVideoPlayer.setArguments(playerArguments);
        mVideoPlayer.setVideoCheckStrategyFlag(1);
        // Debug logging follows AppUtils.isDebug for this context.
        mVideoPlayer.enableDebugLog(AppUtils.isDebug(this));
        // 启动视频播放逻辑
        mVideoPlayer.start(EngineType.ORIGINAL);
    }

    /**
     * While a player exists, back is delegated to its finish. Once the delegate's finish override
     * has cleared mVideoPlayer, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        // 当播放Activity需要finish时，需要由VideoPlayer先完成定义的Finish逻辑，再完成onBackPressed
        if(this.mVideoPlayer!=null){
            this.mVideoPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds one Video per URL item, paired by index with the file item of the same position. Each
     * Video uses only the first URL of its item and shares the same id, title and resume setting.
     * For example, files [q1, q2] with URL items [[a, b], [c]] yield two Videos, playing a at q1
     * and c at q2.
     */
    private void convertVideoUrl(OnContentLoadingListener listener, Video.LastPositionType lastPositionType, long lastPosition) {
        try {
            VideoUrlVo videoUrlVo = (VideoUrlVo) video.getData();
            List<Video> videoList = new ArrayList<>();
            List<VideoFileItem> videoFileItems = videoUrlVo.getVideoFiles();
            List<VideoUrlItem> videoUrlItems = videoUrlVo.getVideoUrls();
            ResPlayVo resPlayVo = video.getResPlay();
            for (int i = 0; i < videoUrlItems.size(); i++) {
                VideoFileItem videoFileItem = videoFileItems.get(i);
                VideoUrlItem videoUrlItem = videoUrlItems.get(i);
                Video video = new Video();
                video.setVideoUrl(videoUrlItem.getUrls().get(0));
                video.setVideoId(resPlayVo.getResId());
                video.setQuality(Quality.map(videoFileItem.getQuality()));
                video.setType(VideoTypeUtil.getTypeFromUrl(videoUrlItem.getUrls().get(0)));
                video.setTitle(resPlayVo.getResName());
                video.setLastPositionType(lastPositionType);
                video.setLastPosition(lastPosition);

                // Language and audio index are set only when the file item names a language, which
                // leaves them at their defaults otherwise.
                if (!TextUtils.isEmpty(videoFileItem.getLanguage())) {
                    video.setLanguage(videoFileItem.getLanguage());
                    video.setAudioIndex(videoFileItem.getAudioIndex());
                }

                videoList.add(video);
            }
            // The player receives every quality variant in a single callback.
            listener.onContentLoadingComplete(videoList);
        } catch (NullPointerException nullPointerException) {
            showMessage(R.string.ele_spp_load_fail_and_retry);
            onBackPressed();
        }
    }
}
