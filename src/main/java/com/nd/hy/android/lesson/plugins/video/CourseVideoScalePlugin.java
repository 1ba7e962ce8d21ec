/*
 * Builds the aspect-ratio setting as a radio group of four scales, pre-checks the one matching the
 * player's current scale type, and applies the user's choice to the player. onCreated fills the
 * group and only then attaches the listener. onCheckedChanged finds the scale whose id matches the
 * checked id, maps it to the engine's ScaleType and sends the chosen label to course analytics.
 * mapFromScaleType converts in the other direction for the initial check.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Scale;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

public class CourseVideoScalePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;
    private Scale[] mScaleList;

    public CourseVideoScalePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a context nothing is built, so mScaleList and mRadioGroup stay null.
        if (getContext() == null) {
            return;
        }
        // Order of the radio buttons from top to bottom.
        mScaleList = new Scale[]{Scale.Scale_16_9, Scale.Scale_4_3, Scale.Scale_fill, Scale.Scale_Original};

        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        Scale currentScale = mapFromScaleType(getVideoPlayer().getScale());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One row is inflated for each scale, and only its RadioButton is added to the group.
        for (Scale id : mScaleList) {
            View radioButtonView = inflater.inflate(R.layout.e_lesson_vd_setting_common_item, null);
            RadioButton radioButton =
                    (RadioButton) radioButtonView.findViewById(R.id.rb_child_item);
            radioButton.setText(inflater.getContext().getResources().getString(id.getResourceId()));
            radioButtonView.setId(id.getId());
            mRadioGroup.addView(radioButton,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Checking the current scale here happens before the listener is attached at the end,
            // so the initial check does not call setScale again or send an analytics event.
            if (id == currentScale) {
                radioButton.setChecked(true);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(this);
        tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_size));
    }

    /**
     * Any ScaleType not listed maps to the original size, so an unknown type never leaves the
     * group without a checked button.
     */
    private Scale mapFromScaleType(ScaleType type) {
        switch (type) {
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

    /**
     * Looks up the scale by id rather than by position; an id that matches no scale changes
     * nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int chechedId) {
        for (Scale item : mScaleList) {
            if (item.getId() == chechedId) {
                switch (item) {
                    case Scale_Original:
                        getVideoPlayer().setScale(ScaleType.FitOriginal);
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil.getAppContextString(R.string.ele_lesson_analy_original));
                        break;
                    case Scale_4_3:
                        getVideoPlayer().setScale(ScaleType.Fit4_3);
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil.getAppContextString(R.string.ele_lesson_analy_4_3));
                        break;
                    case Scale_16_9:
                        getVideoPlayer().setScale(ScaleType.Fit16_9);
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil.getAppContextString(R.string.ele_lesson_analy_16_9));
                        break;
                    case Scale_fill:
                        getVideoPlayer().setScale(ScaleType.FitFill);
                        CourseAnalyticsUtil.ele2CourseSetItem(StringUtil.getAppContextString(R.string.ele_lesson_analy_fill));
                        break;
                }
            }
        }
    }

}
