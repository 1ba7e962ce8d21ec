/*
 * Blocks seeking past the furthest point the learner has reached when the video resource marks
 * dragging as not allowed. The allowed limit is kept in the resource's extra data and is moved
 * forward whenever the current play time is already beyond it.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;

import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class CourseVideoSkippablePlugin extends VideoPlugin {

    public CourseVideoSkippablePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public boolean onBeforeVideoSeek(long position) {
        VideoPlayer player = getVideoPlayer();
        // Current play time in milliseconds; the stored limit is in seconds, which is why it is
        // multiplied by 1000 below.
        long time = player.getTime();
        Bundle bundle = player.getArguments();
        VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
        // Without a video resource in the arguments the seek is always allowed.
        if (videoResource == null) {
            return false;
        }

        ExtendData exData = videoResource.getExData();
        Object drawable = exData.get("videoresource_drawable");
        // Only an explicit Boolean false turns on the limit; a missing or non-Boolean value allows
        // free seeking.
        if (drawable != null && drawable instanceof Boolean && !(Boolean) drawable) {
            Object drawablePos = exData.get("videoresource_drawable_pos");
            if (drawablePos != null && drawablePos instanceof Long) {
                long position_time = (long) drawablePos;
                // Raises the limit to the time played so far, e.g. a stored 60 with time at 75400
                // becomes 75. The new value is written back, so later seeks see it.
                if (time > position_time * 1000) {
                    position_time = time / 1000;
                    exData.put("videoresource_drawable_pos", position_time);
                }

                // Returning true vetoes the seek, e.g. with a limit of 75, seeking to 80000 is
                // refused and seeking to 70000 goes through.
                if (position > position_time * 1000) {
                    //拖动超过了允许的位置，需要禁止拖动,返回true
                    return true;
                }

            }
        }
        return false;
    }
}
