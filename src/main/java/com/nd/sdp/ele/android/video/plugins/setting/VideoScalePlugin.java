package com.nd.sdp.ele.android.video.plugins.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Scale;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * 画面比例设置(设置面板的一行: 名称和选项): 每个 {@link Scale} 一个单选按钮, 选中即设置播放器的缩放方式
 */
public class VideoScalePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;

    public VideoScalePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        if (mRadioGroup == null) {
            return;
        }
        TextView textView = (TextView) findViewById(R.id.tv_content);
        if (textView != null) {
            textView.setText(R.string.plt_vd_settings_size);
        }
        Scale current = map(getVideoPlayer().getScale());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Scale scale : Scale.values()) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.plt_vd_setting_common_item, null)
                    .findViewById(R.id.rb_child_item);
            radioButton.setText(scale.getResourceId());
            radioButton.setId(scale.getId());
            mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (scale == current) {
                radioButton.setChecked(true);
            }
        }
        // Attached after the initial check, so building the panel does not set the scale.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (Scale scale : Scale.values()) {
            if (scale.getId() == checkedId) {
                getVideoPlayer().setScale(map(scale));
            }
        }
    }

    private static Scale map(ScaleType scaleType) {
        if (scaleType == null) {
            return Scale.Scale_Original;
        }
        switch (scaleType) {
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

    private static ScaleType map(Scale scale) {
        switch (scale) {
            case Scale_4_3:
                return ScaleType.Fit4_3;
            case Scale_16_9:
                return ScaleType.Fit16_9;
            case Scale_fill:
                return ScaleType.FitFill;
            default:
                return ScaleType.FitOriginal;
        }
    }
}
