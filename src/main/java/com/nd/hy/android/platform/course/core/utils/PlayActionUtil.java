/*
 * Forwards a resource action to the course study expander registered with the plugin framework.
 * The expander is first looked up through a string-keyed bridge call; its app id then selects the
 * plugin application whose context object receives the action.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginServices;

public class PlayActionUtil {

    public static void sendAction(OnResourceListener.Action action, PlatformResource currentLearning){
        // Any failure in the lookup chain, such as a null result or a failed cast, is caught and
        // printed, so the action is dropped and the caller never sees an error.
        try {
            CourseStudyExpander courseStudyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            CourseStudyExpander cse = (CourseStudyExpander) PluginServices.getInstance().getPluginApplication(courseStudyExpander.getAppId())
                    .getPluginContext().get();
            cse.onResourceAction(action, currentLearning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
