/*
 * Playback speed selector offering 0.75x, 1.0x, 1.25x, 1.5x and 2.0x in the shared item layout.
 * Each selection is first applied by the base class and then reported as a settings event with the
 * speed's display string.
 */
package com.nd.sdp.android.efv.plugin;

import android.widget.RadioGroup;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.plugin.model.Rate200X;
import com.nd.sdp.android.efv.plugin.model.Rate75X;
import com.nd.sdp.android.efv.utils.VideoCloudAtlasUtil;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.plugins.setting.VideoRatePlugin;

public class CourseVideoRatePlugin extends VideoRatePlugin {

    /**
     * The order matters: the checked id is used as an index into mRates, so index 0 is 0.75x and
     * index 4 is 2.0x.
     */
    private static final IRate[] DEFAULT_RATE = {new Rate75X(), new Rate100X(), new Rate125X(), new Rate150X(), new Rate200X()};

    public CourseVideoRatePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected IRate[] getRates() {
        return DEFAULT_RATE;
    }

    @Override
    protected int getRadioBtnLayout() {
        return R.layout.efv_vd_setting_common_item;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        // An id outside the array falls back to index 0; for example checkedId 2 reports 1.25x,
        // while -1 or 5 reports 0.75x.
        if (checkedId < 0 || checkedId >= mRates.length) {
            checkedId = 0;
        }
        VideoCloudAtlasUtil.triggerVideoSettingEvent(getContext(),
                "FULL_VIDEO_SETTING_SPEED", AppContextUtil.getString(mRates[checkedId].getStrId()), getVideo());
    }

}
