/*
 * Builds the subtitle choice list inside the video settings panel. When the player's configuration
 * turns subtitles off, the plugin hides itself. Otherwise it fills a radio group with one button
 * per subtitle offered by the app's subtitle player, or, when none are offered, with disabled
 * placeholder entries from a string array. Checking a button looks for the subtitle whose hashCode
 * equals the checked id and reports it to the notification service.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;

import java.util.List;

/**
 * 字幕组件
 */

public class CourseVideoSubtitlePlugin extends VideoPlugin
        implements RadioGroup.OnCheckedChangeListener {

    public CourseVideoSubtitlePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        //如果不需要显示字幕
        try {
            // A missing argument bundle or configuration raises NullPointerException, which is
            // swallowed, so the list is built as if subtitles were enabled.
            if (!((VideoConfig) getVideoPlayer().getArguments().getSerializable(VideoConfig.class.getSimpleName())).isShowSubtitle()) {
                hide();
                return;
            }
        } catch (NullPointerException e) {
        }

        if (getContext() == null) {
            return;
        }


        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The subtitle player is looked up by app id, and the same instance supplies both this
        // list and the current choice below.
        List<Subtitle> subtitles = SubtitlePlayer.get(getAppId()).getSubtitles();

        //如果服务端传来的字幕为空，这里会使用默认的字幕条目（不可选）
        if (subtitles != null && subtitles.size() > 0) {
            TextView tvContent = (TextView) findViewById(R.id.tv_content);

            RadioGroup rgChildItem = (RadioGroup) findViewById(R.id.rg_child_item_container);

            for (int i = 0; i < subtitles.size(); i++) {
                Subtitle subtitle = subtitles.get(i);
                View view = inflater.inflate(R.layout.efv_vd_setting_common_item, null);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioButton.setText(subtitle.getTitle());
                // The inflated item view gets the subtitle's hashCode as its id and the subtitle
                // as its tag, but only the radio button itself is added to the group.
                view.setId(subtitle.hashCode());
                view.setTag(subtitle);
                rgChildItem.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Subtitles whose file does not exist are shown but cannot be chosen.
                radioButton.setEnabled(subtitle.isExists());
                // Compared by reference, so only the exact current subtitle object is pre-checked.
                if (subtitle == SubtitlePlayer.get(getAppId()).getSubtitle()) {
                    radioButton.setChecked(true);
                }
            }

            tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_language));

            // The listener is attached after the loop, so pre-checking the current subtitle does
            // not fire a change notification.
            rgChildItem.setOnCheckedChangeListener(this);
        } else {
            //新建字幕条目
            String[] subtitles2 = getContext().getResources().getStringArray(R.array.plt_vd_subtitles);

            TextView tvContent = (TextView) findViewById(R.id.tv_content);

            RadioGroup rgChildItem = (RadioGroup) findViewById(R.id.rg_child_item_container);

            for (String subtitle : subtitles2) {
                View view = inflater.inflate(R.layout.efv_vd_setting_common_item, null);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioButton.setText(subtitle);
                view.setId(subtitle.hashCode());
                view.setTag(subtitle);
                rgChildItem.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Placeholders are always disabled, and no checked-change listener is attached in
                // this branch.
                radioButton.setEnabled(false);
            }

            tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_language));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        List<Subtitle> list = SubtitlePlayer.get(getAppId()).getSubtitles();
        // Only the first subtitle whose hashCode matches is reported; if none match, nothing is
        // sent.
        for (Subtitle item : list) {
            if (checkedId == item.hashCode()) {
                NotificationService.get(getAppId()).onSubtitleChanged(item);
                break;
            }
        }
    }
}
