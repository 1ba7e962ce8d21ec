/*
 * Acts as a course settings panel that closes itself whenever the playback context shifts: when a
 * video is prepared, on back press, when the video category changes and when the display mode
 * changes. Every override except the category callback calls the superclass first, then hides the
 * panel.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class CourseVideoSettingPanelPlugin extends VideoPlugin implements OnVideoCateChangeListener {
    public CourseVideoSettingPanelPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);
        hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hide();
    }

    @Override
    public void onVideoCateChanged(String videoCateOld, String videoCateNew) {
        hide();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        hide();
    }
}
