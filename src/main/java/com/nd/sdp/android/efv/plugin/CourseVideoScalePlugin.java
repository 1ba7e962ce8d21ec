/*
 * Display-scale selector offering 16:9, 4:3, fill and original. On creation it builds one radio
 * button per Scale, checks the one matching the player's current ScaleType and then listens for
 * changes. A selection whose id matches a Scale is logged as a settings event and turned back into
 * the matching ScaleType on the player. Scale and ScaleType are mapped in both directions, in
 * mapFromScaleType and in the switch in onCheckedChanged, so adding an option means updating both
 * places.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.utils.VideoCloudAtlasUtil;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Scale;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

public class CourseVideoScalePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;
    /**
     * Stays null if onCreated returned early; onCheckedChanged iterates it after checking only the
     * player.
     */
    private Scale[] mScaleList;

    public CourseVideoScalePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }



    @Override
    public void onCreated() {
        super.onCreated();
        // Without a context or player nothing is built, and the panel stays empty.
        if (getContext() == null || getVideoPlayer() == null) {
            return;
        }

        // The array order sets the order in which the buttons are shown.
        mScaleList = new Scale[]{Scale.Scale_16_9,
                Scale.Scale_4_3, Scale.Scale_fill, Scale.Scale_Original};
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        Scale scale = mapFromScaleType(getVideoPlayer().getScale());


        LayoutInflater infalter = LayoutInflater.from(getContext());
        for (Scale element : mScaleList) {
            View view = infalter.inflate(R.layout.efv_vd_setting_common_item, null);
            RadioButton radioBtn = (RadioButton) view.findViewById(R.id.rb_child_item);
            radioBtn.setText(infalter.getContext().getResources().getString(element.getResourceId()));
            view.setId(element.getId());
            mRadioGroup.addView(radioBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The button is checked before the listener is attached below, so the initial
            // selection is not reported or re-applied.
            if (element == scale) {
                radioBtn.setChecked(true);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(this);

        tvContent.setText(infalter.getContext().getResources().getString(R.string.plt_vd_settings_size));
    }

    /**
     * Any ScaleType without a case, for example a newly added one, falls back to Original.
     */
    private Scale mapFromScaleType(final ScaleType scaleType) {
        switch (scaleType) {
            case FitOriginal:
                return Scale.Scale_Original;
            case Fit4_3:
                return Scale.Scale_4_3;
            case Fit16_9:
                return Scale.Scale_16_9;
            case FitFill:
                return Scale.Scale_fill;
            default:
                return Scale.Scale_Original;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (getVideoPlayer() == null) {
            return;
        }
        // Matches checkedId against each Scale's id; an id matching no Scale changes nothing and
        // logs nothing.
        for (Scale scale : mScaleList) {
            if (scale.getId() == checkedId) {
                VideoCloudAtlasUtil.triggerVideoSettingEvent(getContext(),
                        "FULL_VIDEO_SETTING_SCALE", AppContextUtil.getString(scale.getResourceId()), getVideo());
                // Maps back from Scale to ScaleType, the inverse of mapFromScaleType.
                switch (scale) {
                    case Scale_Original:
                        getVideoPlayer().setScale(ScaleType.FitOriginal);
                        break;
                    case Scale_4_3:
                        getVideoPlayer().setScale(ScaleType.Fit4_3);
                        break;
                    case Scale_16_9:
                        getVideoPlayer().setScale(ScaleType.Fit16_9);
                        break;
                    case Scale_fill:
                        getVideoPlayer().setScale(ScaleType.FitFill);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
