/*
 * Keeps the slide document in step with video playback and offers a control to re-sync after the
 * user pages away. When the page shown after a change differs from the page that matches the
 * current playback time, it switches to manual mode: auto page turning is turned off and the
 * plugin is shown. A click restores auto turning, jumps to the page for the current time and hides
 * the plugin. The mSyncMode flag ties the two handlers together.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;

import java.util.List;

public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin {
    /**
     * True while the user is on a page other than the one matching playback, with auto turning
     * off; false means pages follow the video.
     */
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onClick(View v) {
        // Auto turning must be re-enabled before the jump, so later page changes follow playback
        // again.
        mSyncMode = false;
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);//自动翻页
        //手动切换页码
        try {
            // The player time divided by 1000 is matched against the page list; for example 65000
            // gives 65, which selects the page whose range covers that time.
            gotoPageNumber(getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000L, (List) getDocument().getPageList()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        hide();
    }

    @Override
    public void onAfterPageChanged(int index) {
        super.onAfterPageChanged(index);
        // Once in manual mode, further page changes are not checked again until a click clears the
        // flag.
        if (!mSyncMode) {
            try {
                int targetPage = getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000L, (List) getDocument().getPageList());
                // A mismatch means the user turned the page by hand, for example showing page 5
                // while playback sits in page 3.
                if (targetPage != index) {
                    mSyncMode = true;
                    VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);//不自动翻页
                    show();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
