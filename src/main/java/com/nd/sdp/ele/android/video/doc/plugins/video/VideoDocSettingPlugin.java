/*
 * Video settings panel that may appear only in video-only display. A switch to video mode shows
 * it, and a switch to any other mode hides it. Direct show() calls are ignored unless the document
 * player's stored mode is video.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.listener.OnDisplayModeChangeListener;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;
import com.nd.sdp.ele.android.video.plugins.setting.VideoSettingPlugin;

public class VideoDocSettingPlugin extends VideoSettingPlugin
        implements OnDisplayModeChangeListener {

    public VideoDocSettingPlugin(
            PluginContext pluginContext,
            PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onDisplayModeChanged(VideoDisplayMode displayMode) {
        // The mode passed in decides here, and show() then re-checks the stored mode, so both must
        // be VIDEO for the panel to appear.
        if (displayMode == VideoDisplayMode.VIDEO) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void show() {
        VideoDisplayMode videoDisplayMode = VideoDocPlayer.get(getAppId()).getDisplayMode();
        if (videoDisplayMode == VideoDisplayMode.VIDEO) { // 仅视频模式才弹出
            super.show();
        }
    }
}
