/*
 * Restricts forward seeking for videos whose config marks them as not drawable. Before each seek
 * it reads the VideoPlayConfig from the player's argument bundle and compares the target position
 * with the furthest position reached so far.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * video skip setting (force/un-force)
 */
public class CourseVideoSkippablePlugin extends VideoPlugin{

    private long mMaxDrawablePos;

    public CourseVideoSkippablePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public boolean onBeforeVideoSeek(long position) {

        VideoPlayer videoPlayer = this.getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                VideoPlayConfig videoPlayConfig = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
                if (videoPlayConfig != null) {
                    boolean drawable = videoPlayConfig.drawable;
                    // Read from the config on every seek; the furthest position reached is saved back
                    // to it below, so it carries over to later seeks.
                    mMaxDrawablePos = videoPlayConfig.maxDrawable;

                    // When drawable is false, the stored maximum is raised to the current time if
                    // that is further on, written back as an int, and any seek past it returns
                    // true. For example, with maxDrawable 120 and getTime() 90, the maximum stays
                    // 120, so seeking to 150 returns true and seeking to 100 returns false.
                    if (!drawable) {
                        mMaxDrawablePos = Math.max(getTime(), mMaxDrawablePos);
                        videoPlayConfig.maxDrawable = (int) mMaxDrawablePos;
                        if (position > mMaxDrawablePos) {
                            return true;
                        }
                    }
                }
            }
        }
        // This is reached when the config allows dragging, when the target is within range, or
        // when no player, bundle or config is found.
        return false;
    }

}
