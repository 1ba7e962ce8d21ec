/*
 * Seek guard for the video player that, when the current video is marked as not draggable, blocks
 * any seek past the furthest position reached so far. That furthest position is kept in whole
 * seconds in the video's extra data under a fixed key, and it is raised whenever the current
 * playback time passes it.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.data.model.ExtendData;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * @Description: 资源播放器试看设置插件
 */

public class CourseVideoSkippablePlugin extends VideoPlugin {

    public CourseVideoSkippablePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    /**
     * Returns true to block the seek and false to let it through; with no player, no argument
     * bundle, no video info or a draggable video, the seek is allowed.
     */
    @Override
    public boolean onBeforeVideoSeek(long pos) {
        boolean result = false;
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle args = player.getArguments();
            if (args == null) {
                return false;
            }
            VideoInfo videoInfo = (VideoInfo)args.getSerializable(VideoInfo.class.getSimpleName());
            if (videoInfo != null && !videoInfo.isDrawable()) {
                // 不可拖动时，拦截超过已观看最远位置的拖动
                ExtendData extendData = videoInfo.getExData();
                Object obj = extendData.get("video_drawable_pos");
                long currentTime = player.getTime();
                long currentTimeInSec = currentTime / 1000;
                if (obj != null) {
                    // The stored value in seconds is compared against playback time in
                    // milliseconds. Example: with 120 stored and time 90000 ms the limit stays 120
                    // s, while at time 150500 ms the stored value becomes 150.
                    long maxDrawablePosInSec = (Long) obj;
                    if (currentTime > maxDrawablePosInSec * 1000) {
                        extendData.put("video_drawable_pos", currentTimeInSec);
                    } else {
                        currentTimeInSec = maxDrawablePosInSec;
                    }
                } else {
                    extendData.put("video_drawable_pos", currentTimeInSec);
                }
                // With nothing stored, the limit is the current position in whole seconds, and
                // that position is saved.
                if (pos > currentTimeInSec * 1000) {
                    // Example: with a 120 s limit, a seek to 130000 ms is blocked while a seek to
                    // 120000 ms passes.
                    result = true;
                }
            } else {
                result = false;
            }
        }
        return result;
    }
}
