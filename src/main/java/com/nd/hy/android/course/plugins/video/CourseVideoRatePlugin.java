/*
 * Limits playback speeds per course and reports each speed choice as a course analytics event.
 * getRates reads the PlatformCourseInfo stored in the player's argument Bundle under that class's
 * simple name. It offers 1.0x, 1.25x, 1.5x and 2.0x only when the course's extra data holds
 * Boolean true under "courseinfo_video_allow_speed", otherwise 1.0x alone. onCheckedChanged treats
 * the checked id as an index into the inherited mRates array and reports that rate's label.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate200X;
import com.nd.sdp.ele.android.video.plugins.setting.VideoRatePlugin;

import java.io.Serializable;

public class CourseVideoRatePlugin extends VideoRatePlugin {


    /**
     * Fallback list with normal speed only, used when speed change is not enabled or course info
     * cannot be read.
     */
    private final static IRate[] ONE_RATE = {
            new Rate100X(),
    };

    /**
     * 支持4种速率
     */
    private static final IRate[] DEFAULT_RATE = {
            new Rate100X(),
            new Rate125X(),
            new Rate150X(),
            new Rate200X(),
    };

    public CourseVideoRatePlugin(PluginContext $PluginContext, PluginEntry $Entry) {
        super($PluginContext, $Entry);
    }


    @Override
    protected IRate[] getRates() {
        IRate[] iRates;
        try {
            Bundle arguments = getVideoPlayer().getArguments();
            PlatformCourseInfo courseInfo =
                    (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            // Null player, arguments, course info or extra-data map throws NullPointerException,
            // caught below as a fallback to normal speed.
            Serializable courseinfo_video_allow_speed = courseInfo.getExData().get("courseinfo_video_allow_speed");
            // The instanceof check sends a missing key, a non-Boolean value such as the string
            // "true", or Boolean false to the one-rate list.
            if (courseinfo_video_allow_speed instanceof Boolean && (Boolean) courseinfo_video_allow_speed) {
                iRates = DEFAULT_RATE;
            } else {
                iRates = ONE_RATE;
            }
        } catch (NullPointerException e) {
            iRates = ONE_RATE;
        }
        return iRates;
    }

    @Override
    public void onCheckedChanged(RadioGroup $RadioGroup, int $CheckedId) {
        super.onCheckedChanged($RadioGroup, $CheckedId);
        // The checked id is used directly as an array index.
        int mRateIndex = $CheckedId;
        // Out-of-range ids fall back to index 0. For example, -1 from a cleared RadioGroup, or 3
        // when mRates holds one entry, reports the 1.0x label.
        if (mRateIndex < 0 || mRateIndex >= mRates.length) {
            mRateIndex = 0;
        }
        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil.getAppContextString(mRates[mRateIndex].getStrId()));
    }


}
