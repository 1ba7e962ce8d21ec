/*
 * Fills the settings panel's radio group with one item per subtitle track from this app's
 * SubtitlePlayer, and reports a choice to NotificationService along with a behavior-collection
 * event. When the player has no subtitles, names from a string array are shown as disabled buttons
 * and the group gets no listener. Each item's view takes the subtitle's hashCode as its id, and
 * onCheckedChanged compares the checked id with those hashes to find the subtitle.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;

import java.util.List;

/**
 * 字幕切换
 */
public class CourseVideoSubtitlePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    public CourseVideoSubtitlePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a context nothing can be inflated, so the panel is left unfilled.
        if(getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<Subtitle> subtitles = SubtitlePlayer.get(getAppId()).getSubtitles();
        // A null list and an empty list both take the fallback branch below.
        if(subtitles != null && subtitles.size() > 0){
            TextView  tvContent = (TextView) this.findViewById(R.id.tv_content);
            RadioGroup mRadioGroup = (RadioGroup) this.findViewById(R.id.rg_child_item_container);
            for (int i = 0; i < subtitles.size(); i++) {
                Subtitle subtitle = subtitles.get(i);
                View v = inflater.inflate(R.layout.e_lesson_vd_setting_common_item, null);
                RadioButton rb = (RadioButton) v.findViewById(R.id.rb_child_item);
                rb.setText(subtitle.getTitle());
                v.setId(subtitle.hashCode());
                v.setTag(subtitle);
                mRadioGroup.addView(rb,RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // A subtitle whose isExists() is false is still listed, but its button cannot be
                // picked.
                rb.setEnabled(subtitle.isExists());
                // Compared by reference with the player's current subtitle so the active track
                // starts checked; this runs before the listener is attached, so it sends no change
                // notification.
                if(subtitle == SubtitlePlayer.get(getAppId()).getSubtitle()) {
                    rb.setChecked(true);
                }
            }
            tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_language));
            mRadioGroup.setOnCheckedChangeListener(this);
        }else{
            // Fallback labels only: every button here is disabled and no listener is set, so no
            // choice can be reported.
            String[] array = getContext().getResources().getStringArray(
                    R.array.plt_vd_subtitles);


            TextView tvContent = (TextView) this.findViewById(R.id.tv_content);
            RadioGroup mRadioGroup = (RadioGroup) this.findViewById(R.id.rg_child_item_container);
            for (String string : array) {
                View v = inflater.inflate(R.layout.e_lesson_vd_setting_common_item, null);
                RadioButton rb = (RadioButton) v.findViewById(R.id.rb_child_item);
                rb.setText(string);
                v.setId(string.hashCode());
                v.setTag(string);
                mRadioGroup.addView(rb, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                rb.setEnabled(false);
            }

            tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_language));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans the player's current list for the subtitle whose hashCode equals the checked id;
        // the first match is announced and logged, and if none matches nothing happens.
        for (Subtitle subtitle : SubtitlePlayer.get(getAppId()).getSubtitles()) {
            if(checkedId == subtitle.hashCode()){
                NotificationService.get(getAppId()).onSubtitleChanged(subtitle);
                BehaviorCollectionUtil.INSTANCE.onVideoSubtitile("e101_video_caption",subtitle.getTitle());
                break;
            }
        }

    }
}
