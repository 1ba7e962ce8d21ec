/*
 * Reports the video quality a viewer picks as a course analytics event, after the inherited
 * quality plugin has handled the selection. The player's video list is scanned for entries whose
 * quality id equals the checked radio id. Each match maps quality ids 0 to 4 to a localized label,
 * which is passed to CourseAnalyticsUtil.ele2CourseSetItem. Every matching video yields its own
 * report, so several videos sharing that quality id report the choice several times.
 */
package com.nd.hy.android.course.plugins.video;

import android.widget.RadioGroup;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.plugins.setting.VideoQualityPlugin;

import java.util.List;

public class CourseVideoQualityPlugin extends VideoQualityPlugin {


    public CourseVideoQualityPlugin(PluginContext $PluginContext, PluginEntry $Entry) {
        super($PluginContext, $Entry);
    }


    @Override
    public void onCheckedChanged(RadioGroup $RadioGroup, int $CheckedId) {
        // Base handling runs first; reporting comes after it and does not alter the selection.
        super.onCheckedChanged($RadioGroup, $CheckedId);
        String appContextString = null;
        // With no player attached, the selection is handled by the base class but nothing is
        // reported.
        if (getVideoPlayer() != null) {
            List<Video> list = getVideoPlayer().getVideoList();
            for (Video video : list) {
                // The match relies on the radio button ids being equal to quality ids.
                if ($CheckedId == video.getQuality().getId()) {
                    video.getQuality().getResourceId();
                    // For example, a checked id of 2 matching a video of quality 2 yields the
                    // standard-quality label.
                    switch (video.getQuality().getId()) {
                        case 0:
                            appContextString = StringUtil.getAppContextString(R.string.ele_course_analy_lower);
                            break;
                        case 1:
                            appContextString = StringUtil.getAppContextString(R.string.ele_course_analy_smooth);
                            break;
                        case 2:
                            appContextString = StringUtil.getAppContextString(R.string.ele_course_analy_standard);
                            break;
                        case 3:
                            appContextString = StringUtil.getAppContextString(R.string.ele_course_analy_high);
                            break;
                        case 4:
                            appContextString = StringUtil.getAppContextString(R.string.ele_course_analy_super_high);
                            break;
                        default:
                            // unknown quality ids are not reported
                            continue;
                    }
                    // Reached only for ids 0 to 4, so appContextString is always set here.
                    CourseAnalyticsUtil.ele2CourseSetItem(appContextString);
                }
            }
        }
    }

}
