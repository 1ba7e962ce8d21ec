/*
 * Records the VR resource that was last opened in a shared-preferences cache named VRProgress,
 * storing the course id and resource id under fixed keys.
 */
package com.nd.hy.android.course.plugins.expand;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class CourseVRProgressPlugin extends AbsCsPlugin {

    /**
     * Null when the plugin was built without a context; in that case saving is skipped.
     */
    SharedPrefCache<String, String> mSharedPrefCache;

    public CourseVRProgressPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (getContext() != null) {
            mSharedPrefCache = new SharedPrefCache<>(getContext(), "VRProgress", String.class);
        }
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        super.onResourceAction(action, platformResource);
        if (action == OnResourceListener.Action.OPEN) {
            // Each VR open overwrites both keys, so only the most recent course and resource pair
            // is kept; other resource types leave the cache untouched.
            if (platformResource.getType() == ResourceType.VR && mSharedPrefCache != null) {
                mSharedPrefCache.put("CourseId", getPlatformCourseInfo().getCourseId());
                mSharedPrefCache.put("ResId", platformResource.getResourceId());
            }
        }
    }
}
