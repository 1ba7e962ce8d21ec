/*
 * Shows a course top-menu fragment above the video when the device runs in XStudy mode. onAppStart
 * reads the current resource from the player arguments. onCreated then either embeds
 * CourseTopMenuFragment or hides the plugin. The fragment gets the course info, the catalog from
 * the platform bridge and the same argument bundle. If the course info or catalog is missing, no
 * fragment is added and the plugin is not hidden.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.fragment.CourseTopMenuFragment;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class VideoCourseMenuPlugin extends VideoPlugin {

    private CourseTopMenuFragment fragment;
    /**
     * Set in onAppStart; when it is null the menu is hidden.
     */
    private PlatformResource      resource;

    public VideoCourseMenuPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // The menu shows only in XStudy mode with a known resource; otherwise the plugin is
        // hidden.
        if (CourseDeviceModeUtil.isXStudy() && resource != null) {
            showFragment();
        } else {
            hide();
        }
    }

    private void showFragment() {
        try {
            Bundle arguments = getVideoPlayer().getArguments();
            // Uses the same simple-name key that NextResourcePlugin uses for its arguments.
            PlatformCourseInfo courseInfo = (PlatformCourseInfo) arguments.get(PlatformCourseInfo.class.getSimpleName());
            PlatformCatalog catalog = (PlatformCatalog) MethodBridge.call("com.nd.hy.android.platform.course.GetCatalog");
            if (courseInfo == null || catalog == null) {
                return;
            }

            fragment = new CourseTopMenuFragment();
            fragment.setFromVideo(true);
            fragment.setPlatformCatalog(catalog);
            fragment.setPlatformCourseInfo(courseInfo);
            fragment.setResArguments(arguments);

            // replace swaps out whatever sits in the menu container, so repeated calls leave one
            // fragment; commitAllowingStateLoss lets the commit go through even after the host has
            // saved its state.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_menu_top, fragment);
            transaction.commitAllowingStateLoss();
        } catch (NullPointerException e) {

        }

    }

}
