/*
 * Watches page changes of a document played alongside a video. When the page shown differs from
 * the page that matches the current video time, it turns off automatic page turning and shows a
 * button. Clicking the button turns automatic paging back on, jumps to the matching page and hides
 * the button. mSyncMode holds the detached state that both paths share.
 */
package com.nd.hy.android.course.plugins.video;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;

import java.util.List;

public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin
{
    //true 文档已脱离视频同步，不再自动翻页
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext pluginContext, PluginEntry pluginEntry)
    {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onClick(View v)
    {
        mSyncMode = false;
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
        try
        {
            // The player time is divided by 1000 before the page lookup, so 125400 becomes 125. If
            // the lookup throws IllegalArgumentException, it is printed, and auto-paging stays on
            // and the button is still hidden.
            gotoPageNumber(getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000L,
                                               (List) getDocument().getPageList()));
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }

        hide();
    }

    @Override
    public void onAfterPageChanged(int pageNumber)
    {
        super.onAfterPageChanged(pageNumber);

        // Only checked while still synced; once detached, later page changes are not rechecked
        // until the button is clicked.
        if (!mSyncMode)
        {
            try
            {
                int targetPage = getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000L,
                                                     (List) getDocument().getPageList());
                // A mismatch with the page for the current video time detaches the document, stops
                // automatic turning and shows the button.
                if (targetPage != pageNumber)
                {
                    mSyncMode = true;
                    VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
                    show();
                }

            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
    }


}
