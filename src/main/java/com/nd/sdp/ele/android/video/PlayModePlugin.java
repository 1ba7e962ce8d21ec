/*
 * Switches playback between video and audio mode by forwarding the call to the current video
 * engine, but only when that engine also implements IPlayModeController. After forwarding, it
 * tells the NotificationService for this app's id about the new mode. getPlayModeController
 * supplies the target of each switch. If the engine cannot switch modes, an
 * EmptyPlayModeController stands in, and the notification is still posted.
 */
package com.nd.sdp.ele.android.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.common.listener.IPlayModeController;
import com.nd.sdp.ele.android.video.common.listener.OnPlayModeListener;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.empty.EmptyPlayModeController;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;

/**
 * 播放模式插件
 */
public abstract class PlayModePlugin extends VideoPlugin implements IPlayModeController, OnPlayModeListener {

    public PlayModePlugin(PluginContext pluginContext, PluginEntry entry) {
        super(pluginContext, entry);
    }

    @Override
    public void setVideoMode() {
        IPlayModeController playModeController = getPlayModeController();
        if (playModeController != null) {
            playModeController.setVideoMode();
        }
        // The listener for this app id is told of the change after the engine call, whether the
        // engine acted on it or the empty controller absorbed it.
        NotificationService.get(getAppId()).onVideoModeChange();
    }

    @Override
    public void setAudioMode() {
        IPlayModeController playModeController = getPlayModeController();
        if (playModeController != null) {
            playModeController.setAudioMode();
        }
        NotificationService.get(getAppId()).onAudioModeChange();
    }

    /**
     * A null player makes the call chain throw NullPointerException, which is swallowed here; a
     * null engine fails the instanceof test. Either way, like an engine without the interface, it
     * ends in the empty fallback, so a non-null controller is returned in every path.
     */
    private IPlayModeController getPlayModeController() {
        try {
            AbsVideoEngine videoEngine = getVideoPlayer().getVideoEngine();
            if (videoEngine instanceof IPlayModeController) {
                return (IPlayModeController) videoEngine;
            }
        } catch (NullPointerException e) {
            // don't care
        }
        return new EmptyPlayModeController();
    }

}
