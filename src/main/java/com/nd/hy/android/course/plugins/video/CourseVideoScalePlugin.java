/*
 * Reports the aspect-ratio choice a viewer makes as a course analytics event, after the inherited
 * scale plugin has handled it. onCreated fills a list of four scales: 16:9, 4:3, fill and
 * original. onCheckedChanged compares the checked radio id with each scale's id and sends the
 * matching scale's localized label to CourseAnalyticsUtil.ele2CourseSetItem. Selections depend on
 * onCreated having run first, because the list is assigned only there.
 */
package com.nd.hy.android.course.plugins.video;

import android.widget.RadioGroup;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Scale;
import com.nd.sdp.ele.android.video.plugins.setting.VideoScalePlugin;

public class CourseVideoScalePlugin extends VideoScalePlugin {

    /**
     * Scales whose selection is reported; null until onCreated runs.
     */
    private Scale[] meleScaleList;

    public CourseVideoScalePlugin(PluginContext $PluginContext, PluginEntry $Entry) {
        super($PluginContext, $Entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Only which scales are in the list matters; their order does not change what gets
        // reported.
        meleScaleList = new Scale[]{Scale.Scale_16_9, Scale.Scale_4_3, Scale.Scale_fill, Scale.Scale_Original};
    }

    @Override
    public void onCheckedChanged(RadioGroup $RadioGroup, int $CheckedId) {
        // Base handling runs before the report is sent.
        super.onCheckedChanged($RadioGroup, $CheckedId);
        for (Scale scale : meleScaleList) {
            // For example, a checked id equal to Scale_4_3's id reports the 4:3 label. An id
            // matching none of the four scales reports nothing.
            if (scale.getId() == $CheckedId) {
                switch (scale) {
                    case Scale_Original:
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil
                                .getAppContextString(R.string.ele_course_analy_original));
                        break;
                    case Scale_16_9:
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil
                                .getAppContextString(R.string.ele_course_analy_16_9));
                        break;
                    case Scale_4_3:
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil
                                .getAppContextString(R.string.ele_course_analy_4_3));
                        break;
                    case Scale_fill:
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil
                                .getAppContextString(R.string.ele_course_analy_fill));
                        break;
                    // Every scale in the list has a case above, so this branch is only a guard.
                    default:
                        break;
                }
            }
        }

    }
}
