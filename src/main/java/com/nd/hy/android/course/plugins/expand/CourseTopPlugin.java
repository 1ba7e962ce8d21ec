package com.nd.hy.android.course.plugins.expand;

import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.fragment.CourseTopMenuFragment;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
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
    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        super.onResourceAction(action, platformResource);
        // The menu lies at the top right of the page's header, over the top bar of the player that
        // opens there: it gives way while that player is open and is back once the resource closes.
        if (action == OnResourceListener.Action.OPEN && CoursePlayerLauncher.sCoursePlayerSoftReference != null) {
            hide();
        } else if (action == OnResourceListener.Action.CLOSE) {
            show();
        }
    }

    @Override
    public void onCreated() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_menu_top, fragment);
        // Unlike commit, this does not throw if state was already saved, but the replace may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
