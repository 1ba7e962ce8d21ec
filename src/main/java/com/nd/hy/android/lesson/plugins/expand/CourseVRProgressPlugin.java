/*
 * When a VR-type resource is opened, the plugin stores the current course id and the resource's id
 * in a shared-preference cache named "VRProgress". Each VR open overwrites both keys, so only the
 * latest one is kept.
 */
package com.nd.hy.android.lesson.plugins.expand;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class CourseVRProgressPlugin extends AbsCsPlugin {
    /**
     * Stays null if no context was available at construction; writes are then skipped.
     */
    SharedPrefCache<String, String> mSharedPrefCache;

    public CourseVRProgressPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (getContext() != null) {
            mSharedPrefCache = new SharedPrefCache<>(getContext(), "VRProgress", String.class);
        }
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource resource) {
        super.onResourceAction(action, resource);
        if (action == OnResourceListener.Action.OPEN) {
            if ((resource.getType() == ResourceType.LESSON_VR)) {
                if (mSharedPrefCache != null) {
                    // The "CourseId" and "ResId" keys are overwritten together on each VR open.
                    mSharedPrefCache.put("CourseId", getPlatformCourseInfo().getCourseId());
                    mSharedPrefCache.put("ResId", resource.getResourceId());
                }
            }
        }
    }

}
