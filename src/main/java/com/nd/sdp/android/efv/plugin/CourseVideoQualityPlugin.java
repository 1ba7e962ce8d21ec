/*
 * Video quality selector that reuses the shared setting item layout and reports each quality
 * change as a settings event, labelled with the quality's display string.
 */
package com.nd.sdp.android.efv.plugin;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.utils.VideoCloudAtlasUtil;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.plugins.setting.VideoQualityPlugin;

public class CourseVideoQualityPlugin extends VideoQualityPlugin {

    public CourseVideoQualityPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected int getRadioBtnLayout() {
        return R.layout.efv_vd_setting_common_item;
    }

    @Override
    protected void onCustomAfterChange(Quality quality) {
        // Runs after the base class applies the new quality; the label comes from the string
        // resource of the selected Quality.
        VideoCloudAtlasUtil.triggerVideoSettingEvent(getContext(),
                "FULL_VIDEO_SETTING_QUALITY", AppContextUtil.getString(quality.getResourceId()), getVideo());
    }
}
