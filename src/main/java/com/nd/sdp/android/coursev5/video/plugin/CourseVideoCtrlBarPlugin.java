/*
 * Keeps the player's control bar from reacting to taps once a trial viewer has watched up to the
 * allowed trial length, and otherwise passes clicks to CtrlBarPlugin. The limit comes from the
 * VideoPlayConfig stored in the player's argument Bundle under its simple class name. It is
 * checked against the current playback time on each click.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.ele.android.video.VideoPlayer;

/**
 * 视频控制条插件
 */
public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin {

    public CourseVideoCtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration here is paired with unregistration in onUnLoad, so the instance stops
        // getting bus events once unloaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v) {
        //试学结束后不响应点击
        if (isExperienceEnd()) {
            return;
        }
        super.onClick(v);
    }

    /**
     * 是否已达到试学时长上限
     */
    private boolean isExperienceEnd() {
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                VideoPlayConfig resource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
                long currentPosition = getTime();
                int maxExperience = 0;
                if (resource != null) {
                    maxExperience = resource.maxExperience;
                    // A limit of 0 or less means no trial limit. Otherwise seconds are scaled by
                    // 1000 to match getTime(); for maxExperience 30, a position of 30000 or more
                    // blocks the click.
                    if (maxExperience > 0 && currentPosition >= maxExperience * 1000) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
