/*
 * Builds the audio-language choices in the player settings, one radio button per distinct audio
 * track, and switches tracks when the user picks another one. onCreated collects audio indexes and
 * language names from the player's video list into two parallel lists. Each button uses its audio
 * index as its view id and carries the index and the language as tags. The current video's track
 * starts checked. VideoCategoryHelper holds the current audio index and quality id shared with the
 * change handler. The change handler builds the old and new keys from these values and reports
 * them to NotificationService.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.text.TextUtils;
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
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set only when onBindView gets past its context check.
     */
    private RadioGroup mRadioGroup;

    public CourseVideoLanguagePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);

    }

    @Override
    public void onCreated() {
        super.onCreated();

        // For example, videos with (audio index, language) pairs (0, "en"), (1, "zh"), (0, "en")
        // and (-1, "fr") yield indexes [0, 1] and languages ["en", "zh"]. The repeat and the -1
        // entry are skipped.
        List<Video> videoList = getVideoPlayer().getVideoList();
        List<Integer> audioIndexlist = new ArrayList<>();
        List<String> LauguageList = new ArrayList<>();

        if (videoList != null) {
            for (Video video : videoList) {
                int audioIndex = video.getAudioIndex();
                if (-1 == audioIndex) {
                    continue;
                }
                // Duplicates are detected by index only, so the first non-empty language seen for
                // an index is the one kept.
                if (TextUtils.isEmpty(video.getLanguage()) || audioIndexlist.contains(audioIndex)) {
                    continue;
                }
                audioIndexlist.add(audioIndex);
                LauguageList.add(video.getLanguage());
            }
        }
         onBindView( audioIndexlist, LauguageList);
    }


    /**
     * A private method called directly from onCreated. Without a context it returns before
     * anything is bound, leaving mRadioGroup null.
     */
    private void onBindView(List<Integer> audioIndexlist, List<String> LauguageList) {
        if (getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView titleView = (TextView) findViewById(R.id.tv_content);

        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        View line = findViewById(R.id.v_line);

        line.setVisibility(View.GONE);
        // With no usable tracks, one disabled "no option" button is added and no listener is
        // attached, so nothing can be switched.
        if (audioIndexlist.isEmpty()) {
            View view = inflater.inflate(R.layout.e_lesson_vd_setting_common_item, null);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
            radioButton.setText(getContext().getString(R.string.plt_vd_no_option));
            radioButton.setEnabled(false);
            mRadioGroup.addView(radioButton, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        } else {
            for (int position = 0; position < audioIndexlist.size(); position++) {
                View view = inflater.inflate(R.layout.e_lesson_vd_setting_common_item, null);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioButton.setText(LauguageList.get(position));
                // Using the audio index as the view id lets onCheckedChanged match the checked id
                // to a button. The dedupe above keeps these ids distinct.
                radioButton.setId(audioIndexlist.get(position));
                radioButton.setTag(R.id.tag_audio_index,audioIndexlist.get(position));
                radioButton.setTag(R.id.tag_language,LauguageList.get(position));
                mRadioGroup.addView(radioButton, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //给默认的语言设置选中
                Video video =getVideo();
                if (video != null) {
                    if (video.getAudioIndex() == (audioIndexlist.get(position))) {
                        radioButton.setChecked(true);
                        //因为onCheckedChanged只会在当前选择的Index有改变时才会触发，所以默认是找不到针对的Video.
                        VideoCategoryHelper.setCurAudioIndex(video.getAudioIndex());
                    }
                }
            }
            // The listener is attached only after the default button is checked, so the initial
            // selection does not trigger a track switch.
            mRadioGroup.setOnCheckedChangeListener(this);
        }

        titleView.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the child whose id equals the checked id. Nothing happens when no video is loaded.
        for (int i = 0; i < group.getChildCount(); i++) {
            View childView = group.getChildAt(i);
            if (childView.getId() == checkedId && getVideo()!=null) {
                int oldAudioIndex= VideoCategoryHelper.getCurAudioIndex();
                    //老的cateId
                int oldCateId=VideoCategoryHelper.getCurQualityId();
                // The quality id is kept while only the audio index changes. With quality 2 and a
                // switch from audio 0 to 1, the keys are built from (2, 0) and (2, 1).
                String oldKey=VideoCategoryHelper.getMapKey(oldCateId,oldAudioIndex);
                //新的选中
                int newAudioIndex= (int) childView.getTag(R.id.tag_audio_index);
                //更新选中的
                VideoCategoryHelper.setCurAudioIndex(newAudioIndex);
                String newKey=VideoCategoryHelper.getMapKey(oldCateId,newAudioIndex);
                //发布语言和清晰度切换事件
                NotificationService.get(getAppId()).onVideoCateChanged(oldKey,newKey);
                //行为收集，记录切换的语言
                String language= (String) childView.getTag(R.id.tag_language);
                // Records the chosen language, read from the button's tag, under the
                // "e101_video_lang" key.
                BehaviorCollectionUtil.INSTANCE.onVideoLanguage("e101_video_lang",language);
            }
        }
    }
}
