/*
 * Gives the speed setting a fixed list of five playback rates with the lesson's row layout, and
 * after each selection sends the chosen rate's label to course analytics.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.widget.RadioGroup;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.plugins.video.model.Rate200X;
import com.nd.hy.android.lesson.plugins.video.model.Rate75X;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.plugins.setting.VideoRatePlugin;

public class CourseVideoRatePlugin extends VideoRatePlugin {


    /**
     * The order here is the order the choices appear in, and the index that onCheckedChanged uses
     * to look up a rate.
     */
    private final static IRate[] DEFAULT_RATE = new IRate[]{new Rate75X(), new Rate100X(),
            new Rate125X(), new Rate150X(), new Rate200X()};

    public CourseVideoRatePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    protected IRate[] getRates() {
        return DEFAULT_RATE;
    }


    @Override
    protected int getRadioBtnLayout() {
        return R.layout.e_lesson_vd_setting_common_item;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int chechedId) {
        super.onCheckedChanged(radioGroup, chechedId);
        // The checked id is used as an index into mRates; any value outside 0 to length-1 falls
        // back to the first entry, so the lookup cannot go out of bounds.
        if (chechedId < 0 || chechedId >= mRates.length) {
            chechedId = 0;
        }
        IRate rate = mRates[chechedId];
        String content = StringUtil.getAppContextString(rate.getStrId());
        CourseAnalyticsUtil.ele2CourseSetItem(content);
    }
}
