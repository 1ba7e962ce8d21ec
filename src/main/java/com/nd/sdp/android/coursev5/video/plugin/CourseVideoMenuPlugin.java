/*
 * Loads the course catalogue page into the video screen's menu container after content loading
 * completes. A component address is built from the activity set, activity, project and course ids
 * in the player's VideoPlayConfig. AppFactory resolves a Fragment from that address, and it
 * replaces whatever is in the menu container.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.sdk.util.AssistToolUtil;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;

/**
 * 目录插件
 */

public class CourseVideoMenuPlugin extends VideoPlugin {

    public CourseVideoMenuPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        // Any exception, such as a missing Bundle or config, ends the method without changing the
        // menu container.
        try {
            Bundle bundle = getVideoPlayer().getArguments();
            VideoPlayConfig videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            String cmp = AssistToolUtil.getCmp(videoResource.activitySetId,
                    videoResource.activityId,
                    videoResource.projectId,
                    videoResource.courseId);

            Fragment next = AppFactory.instance().getIApfPage().getFragment(getContext(), new PageUri(cmp));
            // If no page resolves for the address, the container is left unchanged.
            if (next != null) {
                FragmentTransaction transaction = getVideoPlayer().getFragmentManager().beginTransaction();
                transaction.replace(R.id.fr_video_menu_container, next);
                // Commits even if the fragment manager's state has already been saved; the change
                // may then be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }


    }
}
