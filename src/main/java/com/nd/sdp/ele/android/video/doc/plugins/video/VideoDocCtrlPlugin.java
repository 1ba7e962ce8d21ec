/*
 * Play-control overlay that reappears after a mode change when the video is paused and the
 * document player shows video and document together. The display mode is read from the document
 * player for this app id on each mode change.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.overlay.PlayCtrlPlugin;

public class VideoDocCtrlPlugin extends PlayCtrlPlugin {

    public VideoDocCtrlPlugin(
            PluginContext pluginContext,
            PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        VideoDisplayMode displayMode = VideoDocPlayer.get(getAppId()).getDisplayMode();
        // 视频+文档模式下，视频暂停时显示
        if (displayMode == VideoDisplayMode.VIDEO_AND_DOC) {
            // With no player attached the state can't be read, so nothing is shown.
            if (getVideoPlayer() == null) {
                return;
            }

            if (getVideoPlayer().getVideoState() == VideoState.Pause) {
                show();
            }
        }
    }
}
