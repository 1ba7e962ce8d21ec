/*
 * Narrows when an active DLNA projection should switch to this video. If the projection's business
 * parameter carries a course_id, it must match this player's course; otherwise the base decision
 * stands.
 */
package com.nd.hy.android.course.plugins.video;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.dlna.extenral.IDlnaControlApf;
import com.nd.sdp.ele.android.video.plugins.VideoProjectingPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoProjectingPlugin extends VideoProjectingPlugin {
    public CourseVideoProjectingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    protected boolean isNeedChangeProjection() {
        IDlnaControlApf dlnaControlApf = getManager();
        if (dlnaControlApf != null) {
            String dlnaBusinessParam = dlnaControlApf.getDlnaBusinessParam();
            if (!TextUtils.isEmpty(dlnaBusinessParam)) {
                try {
                    // optString returns an empty string for a missing key, which falls through to
                    // the base check.
                    String contextCourseId = new JSONObject(dlnaBusinessParam).optString("course_id");
                    if (!TextUtils.isEmpty(contextCourseId)) {
                        PlatformCourseInfo courseInfo=(PlatformCourseInfo) getVideoPlayer().getArguments()
				                .getSerializable(PlatformCourseInfo.class.getSimpleName());
                        // All three conditions must hold. For example, a business param course_id
                        // of "abc" matches a course id of "ABC" because the comparison ignores
                        // case.
                        return courseInfo != null && (super.isNeedChangeProjection())
                                && (contextCourseId.equalsIgnoreCase(courseInfo.getCourseId()));
                    }
                } catch (JSONException e) {
                } catch (NullPointerException e) {
                }
            }
        }
        // Reached when there is no manager, no business parameter or no course_id, or when parsing
        // or the argument lookup failed.
        return super.isNeedChangeProjection();
    }
}
