/*
 * Hides the settings panel when a video is being prepared, when back is pressed, when the video
 * category changes and when the player mode changes, so a stale panel is never left over the new
 * state.
 */
package com.nd.hy.android.lesson.plugins.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class CourseVideoSettingPanelPlugin extends VideoPlugin implements OnVideoCateChangeListener {


    public CourseVideoSettingPanelPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

        @Override
    public void onVideoPrepare(VideoState state) {
        super.onVideoPrepare(state);
        hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hide();
    }

    /**
     * Fired when the playing category switches; the two ids are not used, only the switch itself.
     */
    @Override
    public void onVideoCateChanged(String fromMd5, String toMd5) {
        hide();
    }


    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        hide();
    }
}
