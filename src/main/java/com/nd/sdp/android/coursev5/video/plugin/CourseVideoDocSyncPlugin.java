/*
 * Turns automatic document page turning on and off depending on whether the shown page matches the
 * video time. A manual page change that leaves the page for the current second turns auto turning
 * off and shows this control. A click on it turns auto turning back on, jumps to the page for the
 * current time, and hides it again.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;

import java.util.List;

/**
 * 文档同步模式
 * <p>
 * 两种模式：<br>
 * 1、同步：跟随视频播放来翻页文档 <br>
 * 2、非同步：文档单独查看互不影响 <br>
 * <p>
 * 同步：isAutoTurnPageEnabled=true（默认） <br>
 * 非同步：isAutoTurnPageEnabled=false <br>
 * <p>
 * 进入、点击“同步到视频”按钮：同步模式    <br>
 * 手动翻页后：切换到非同步模式     <br>
 */

public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin {

    /**
     * True once a manual page change has switched auto turning off; the value passed to
     * setIsAutoTurnPageEnabled is always its negation.
     */
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onClick(View v) {
        mSyncMode = false;
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
        try {
            // getTime() / 1000 gives whole seconds for the page lookup. If the lookup throws
            // IllegalArgumentException, the page stays put but the control is still hidden.
            gotoPageNumber(getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000, (List) getDocument().getPageList()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        hide();
    }

    @Override
    public void onAfterPageChanged(int pageIndex) {
        super.onAfterPageChanged(pageIndex);
        if (!mSyncMode) {
            try {
                // A change to the page that already matches the video time, such as one made by
                // auto turning itself, leaves the mode as it is. While the flag is already true,
                // further page changes are not checked.
                if (getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000, (List) getDocument().getPageList()) != pageIndex) {
                    mSyncMode = true;
                    VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
                    show();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
