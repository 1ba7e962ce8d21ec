/*
 * Builds the subtitle-language section of the course video settings from the subtitle list of the
 * app's SubtitlePlayer. When subtitles are available, each becomes a radio button that is enabled
 * only if the subtitle exists, with the player's current subtitle pre-checked. Selecting one
 * notifies the app's NotificationService and records a behavior event. Without subtitles, the
 * section lists the labels of a string-array resource, all disabled and with no listener attached,
 * so nothing can be chosen.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;

import java.util.List;

/**
 * 添加字幕设置
 */
public class CourseVideoSubtitlePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {
    public CourseVideoSubtitlePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<Subtitle> subtitles = SubtitlePlayer.get(getAppId()).getSubtitles();
        if (subtitles != null && subtitles.size() > 0) {//是否支持字幕
            TextView tvContent = (TextView) findViewById(R.id.tv_content);
            RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
            // Each item view's id is set to the subtitle's hashCode; onCheckedChanged matches
            // checkedId against that same hashCode.
            for (int i = 0; i < subtitles.size(); i++) {
                Subtitle subtitle = subtitles.get(i);
                View view = inflater.inflate(R.layout.e_course_v5_vd_setting_common_item, null);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioButton.setText(subtitle.getTitle());
                view.setId(subtitle.hashCode());
                view.setTag(subtitle);
                mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setEnabled(subtitle.isExists());
                // The comparison is by reference, so a button is pre-checked only for the exact
                // instance the player holds as its current subtitle.
                if (subtitle == SubtitlePlayer.get(getAppId()).getSubtitle()) {
                    radioButton.setChecked(true);
                }
            }
            tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_language));
            // The listener is attached after the loop, so pre-checking the current subtitle fires
            // no change notification or behavior event.
            mRadioGroup.setOnCheckedChangeListener(this);
        } else {
            // These are fallback labels only. Their buttons are disabled below, so the language
            // names are shown but none can be selected.
            String[] plt_vd_subtitles = getContext().getResources().getStringArray(R.array.plt_vd_subtitles);
            TextView tvContent = (TextView) findViewById(R.id.tv_content);
            RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
            for (int i = 0; i < plt_vd_subtitles.length; i++) {
                String subtitle = plt_vd_subtitles[i];
                View view = inflater.inflate(R.layout.e_course_v5_vd_setting_common_item, null);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioButton.setText(subtitle);
                view.setId(subtitle.hashCode());
                view.setTag(subtitle);
                mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setEnabled(false);
            }
            tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_language));
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fetches the list again and takes the first subtitle whose hashCode equals checkedId. If
        // two subtitles share a hash, the earlier one wins; if none match, nothing is sent.
        List<Subtitle> subtitles = SubtitlePlayer.get(getAppId()).getSubtitles();
        for (Subtitle subtitle : subtitles) {
            if (checkedId == subtitle.hashCode()) {
                NotificationService.get(getAppId()).onSubtitleChanged(subtitle);
                // The event key is a fixed string, and the subtitle's title is passed as its
                // value.
                BehaviorCollectionUtil.INSTANCE.onVideoSubtitile("e101_video_caption",
                        subtitle.getTitle());
                break;
            }
        }
    }
}
