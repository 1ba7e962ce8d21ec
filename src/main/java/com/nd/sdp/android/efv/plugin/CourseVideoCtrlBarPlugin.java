/*
 * Control bar that ignores clicks once a trial viewing limit is reached or an exercise question
 * falls at the current time; otherwise it defers to CtrlBarPlugin. It also registers for annotated
 * EventBus events between onLoad and onUnLoad.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlayer;

/**
 * <p/>
 * Desc: 可以使用 super
 * <p/>
 */
public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin {

    public CourseVideoCtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v) {
        if (isExperienceEnd()) return;
        super.onClick(v);
    }

    /**
     * Blocks clicks when the trial position has been passed or the exercise plugin reports a
     * question at the current second.
     */
    private boolean isExperienceEnd() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                // VideoInfo is read from the player arguments under its class's simple name.
                VideoInfo videoInfo = (VideoInfo) bundle.getSerializable(VideoInfo.class.getSimpleName());
                long time = getTime();
                if (videoInfo != null) {
                    int postPosition = videoInfo.getExperiencePos();
                    // getExperiencePos is in seconds and getTime in milliseconds: a position of 60
                    // blocks once time reaches 60000. A position of zero or less disables this
                    // check.
                    if (postPosition > 0 && (time >= postPosition * 1000)) {
                        return true;
                    }
                }

                // The exercise check runs only when arguments exist. Its result is returned
                // directly, and any exception during lookup is logged and treated as not blocked.
                try {
                    Plugin plugin = getPluginContext().getPluginManager().getPlugin("@+id/video_exercise");
                    if (plugin != null && plugin instanceof VideoExercisePlugin) {
                        // Milliseconds are converted to whole seconds, so 61500 ms asks about
                        // second 61.
                        return ((VideoExercisePlugin) plugin).checkQuestionAtTime(time / 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
