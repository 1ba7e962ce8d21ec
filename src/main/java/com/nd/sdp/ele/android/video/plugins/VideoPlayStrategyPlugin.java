package com.nd.sdp.ele.android.video.plugins;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 本地播放记录: 暂停和停止时按视频 id 记下播放位置 (SharedPreferences, 文件名为本类的简单类名,
 * 业务插件也按这个名字读取); 起播位置为 Auto 的视频从记下的位置开始.
 */
public class VideoPlayStrategyPlugin extends VideoPlugin {

    private SharedPreferences mSharedPreferences;

    public VideoPlayStrategyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    private SharedPreferences getPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = getContext().getSharedPreferences(VideoPlayStrategyPlugin.class.getSimpleName(),
                    Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long currentPosition) {
        if (video != null && video.getVideoId() != null && video.getLastPositionType() == Video.LastPositionType.Auto
                && currentPosition == 0) {
            long saved = getPreferences().getLong(video.getVideoId(), 0);
            if (saved > 0) {
                video.setLastPosition(saved);
            }
        }
        return super.onBeforeVideoPlay(video, currentPosition);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        savePosition(getTime());
    }

    /**
     * 播完的视频下次从头开始
     */
    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        savePosition(0);
    }

    @Override
    public void onAppDestroy() {
        if (getVideoPlayer().getVideoState() == VideoState.Playing) {
            savePosition(getTime());
        }
        super.onAppDestroy();
    }

    private void savePosition(long position) {
        Video video = getVideo();
        if (video == null || video.getVideoId() == null) {
            return;
        }
        getPreferences().edit().putLong(video.getVideoId(), position).apply();
    }
}
