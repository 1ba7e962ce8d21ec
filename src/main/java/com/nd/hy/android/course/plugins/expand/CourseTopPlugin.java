package com.nd.hy.android.course.plugins.expand;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.fragment.CourseTopMenuFragment;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.common.ComponentConstant;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class CourseTopPlugin extends AbsCsPlugin implements ComponentConstant {
    private CourseTopMenuFragment fragment;

    public CourseTopPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        // Created in the constructor, so course and catalog updates that arrive before onCreated
        // still have a fragment to fill.
        fragment = new CourseTopMenuFragment();
        fragment.setFromVideo(false);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        fragment.setPlatformCourseInfo(platformCourseInfo);
        // The header menu is rebuilt on every course update.
        fragment.initHeaderMenuPopWindow();
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);
        fragment.setPlatformCatalog(platformCatalog);
    }

    @Override
    public void onCreated() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_menu_top, fragment);
        // Unlike commit, this does not throw if state was already saved, but the replace may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // The menu lies at the top right of the page's header, under the top bar of the player that
        // opens there (a resource or the course's intro video): it gives way while a player is in the
        // page's player container and is back once the container is empty again.
        final ViewGroup player = ((Activity) getContext()).findViewById(R.id.player_container);
        player.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (player.getChildCount() > 0) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }
}
