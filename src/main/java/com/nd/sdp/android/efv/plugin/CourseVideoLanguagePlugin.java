/*
 * Audio-track (language) selector for the video settings panel. On creation it hides itself if the
 * VideoConfig in the player arguments turns the language option off. Otherwise it collects one
 * entry per distinct audio index from the player's video list and builds a radio button for each,
 * checking the one that matches the current video. A selection updates VideoCategoryHelper's
 * current audio index, notifies NotificationService with the category map keys from before and
 * after, and logs a settings event with the chosen language.
 */
package com.nd.sdp.android.efv.plugin;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.utils.VideoCloudAtlasUtil;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;

    public CourseVideoLanguagePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // 判断是否需要显示
        try {
            // Missing arguments or a missing VideoConfig raise NullPointerException, which is
            // swallowed, so the selector is then built and shown by default.
            VideoConfig config = (VideoConfig) getVideoPlayer().getArguments().getSerializable(
                    VideoConfig.class.getSimpleName());
            if (!config.isShowLanguage()) {
                hide();
                return;
            }
        } catch (NullPointerException e) {
            // do nothing
        }

        // 获取音频的数据源
        if (null != getVideoPlayer()) {
            List<Video> videos = getVideoPlayer().getVideoList();
            List<Integer> pos = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            if (null != videos) {
                for (Video video : videos) {
                    int index = video.getAudioIndex();
                    // Videos with audio index -1 or an empty language are skipped.
                    if (-1 != index && !TextUtils.isEmpty(video.getLanguage())) {
                        // Only the first language seen for each index is kept; for example entries
                        // (0,"en"), (0,"en"), (1,"zh"), (-1,"fr") give pos [0,1] and texts [en,
                        // zh].
                        if (!pos.contains(index)) {
                            pos.add(index);
                            texts.add(video.getLanguage());
                        }
                    }
                }
            }
            onBindView(pos, texts);
        }
    }

    /**
     * pos and texts are parallel lists: texts.get(i) is the label for audio index pos.get(i).
     */
    private void onBindView(List<Integer> pos, List<String> texts) {
        if (getContext() == null) {
            return;
        }

        LayoutInflater infalter = LayoutInflater.from(getContext());
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        View line = findViewById(R.id.v_line);
        line.setVisibility(View.GONE);
        // With no usable track a single disabled "no option" button is added, and no listener is
        // attached.
        if (pos.isEmpty()) {
            RadioButton radioBtn = (RadioButton) infalter.inflate(R.layout.efv_vd_setting_common_item, null)
                    .findViewById(R.id.rb_child_item);
            radioBtn.setText(getContext().getString(R.string.plt_vd_no_option));
            radioBtn.setEnabled(false);
            mRadioGroup.addView(radioBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            for (int i = 0; i < pos.size(); i++) {
                View view = infalter.inflate(R.layout.efv_vd_setting_common_item, null);
                RadioButton radioBtn = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioBtn.setText(texts.get(i));
                // The button id is the audio index itself, so the checkedId received in
                // onCheckedChanged identifies the track directly.
                radioBtn.setId(pos.get(i));
                radioBtn.setTag(R.id.tag_audio_index, pos.get(i));
                radioBtn.setTag(R.id.tag_language, texts.get(i));
                mRadioGroup.addView(radioBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Checking the current track here also sets VideoCategoryHelper's current audio
                // index, so it matches the selected button when the panel opens.
                Video video = getVideo();
                if (null != video) {
                    if (video.getAudioIndex() == pos.get(i)) {
                        radioBtn.setChecked(true);
                        VideoCategoryHelper.setCurAudioIndex(video.getAudioIndex());
                    }
                }
            }
            // The listener is attached after the initial setChecked, so building the list does not
            // report a change.
            mRadioGroup.setOnCheckedChangeListener(this);
        }

        tvContent.setText(infalter.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans the group for the child whose id equals checkedId and reads that child's stored
        // audio index and language tags.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == checkedId) {
                Video video = getVideo();
                if (null != video) {
                    int curAudioIndex = VideoCategoryHelper.getCurAudioIndex();
                    int curQualityId = VideoCategoryHelper.getCurQualityId();

                    // The key before the change must be built from the old audio index, so it is
                    // computed before setCurAudioIndex changes it; the quality id stays the same
                    // in both keys.
                    String mapKeyBefore = VideoCategoryHelper.getMapKey(curQualityId,
                            curAudioIndex);
                    // 重新设置当前的音轨
                    int audioIndex = (Integer) child.getTag(R.id.tag_audio_index);
                    VideoCategoryHelper.setCurAudioIndex(audioIndex);
                    String mapKeyAfter = VideoCategoryHelper.getMapKey(curQualityId,
                            audioIndex);
                    // The old and new keys, each a pair of quality id and audio index, are passed
                    // so listeners can switch sources.
                    NotificationService.get(getAppId()).onVideoCateChanged(mapKeyBefore, mapKeyAfter);

                    String language = (String) child.getTag(R.id.tag_language);
                    VideoCloudAtlasUtil.triggerVideoSettingEvent(getContext(),
                            "FULL_VIDEO_SETTING_LANGUAGE", language, getVideo());
                }
            }
        }
    }
}
