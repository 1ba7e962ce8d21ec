/*
 * Keeps document pages in step with video time and switches between automatic and manual page
 * turning. When a page change leaves the shown page different from the one matching the current
 * video time, auto-turn is turned off and the sync control is shown. Clicking that control turns
 * auto-turn back on, jumps to the matching page and hides the control again.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;

import java.util.List;

/**
 * 课程组件播放视频文档同步插件, 继承基础插件 VideoDocSyncPlugin 并添加相关的自定义功能。
 */
public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin {

    //false自动翻页；true手动翻页
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext pluginContext, PluginEntry entry) {
        super(pluginContext, entry);
    }

    @Override
    public void onClick(View view) {

        // Clicking always returns to automatic mode, so auto-turn is enabled before the jump.
        mSyncMode = false;
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);

        try {
            // Time is divided by 1000 with integer division before the page lookup, for example
            // 65400 becomes 65. If the lookup throws IllegalArgumentException, the trace is
            // printed and the control is still hidden.
            gotoPageNumber(getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000,
                (List) getDocument().getPageList()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        hide();
    }

    @Override
    public void onAfterPageChanged(int pageIndex) {
        super.onAfterPageChanged(pageIndex);

        // This check only runs in automatic mode, so further page changes in manual mode neither
        // re-show the control nor change the mode.
        if (!mSyncMode) {
            try {
                int reference = getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000,
                    (List) getDocument().getPageList());
                if (reference != pageIndex) {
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
