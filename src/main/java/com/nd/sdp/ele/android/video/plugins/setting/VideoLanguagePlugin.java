/*
 * Builds an audio-track chooser from the player's video list. onCreated collects one language per
 * distinct audio index, onBindView turns them into radio buttons, and onCheckedChanged reports the
 * chosen track as a video-category change and logs it. Each button's view id is its audio index,
 * which is how a checked id is matched back to its track. With fewer than two tracks, only a
 * disabled placeholder is shown and no listener is attached.
 */
package com.nd.sdp.ele.android.video.plugins.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 音轨设置Plugin
 */
public class VideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener{

    /**
     * Assigned in onBindView; it stays null if onCreated returns early without a player.
     */
    private RadioGroup mRadioGroup;

    public VideoLanguagePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Without a player, no buttons are added.
        if (getVideoPlayer() == null){
            return;
        }

        List<Video> videoList = getVideoPlayer().getVideoList();
        List<Integer> audioIndexList = new ArrayList<>();
        List<String> languageList = new ArrayList<>();
        if (videoList != null){
            for (Video video : videoList){
                int audioIndex = video.getAudioIndex();
                // Entries with index -1 or no language are skipped, and only the first video for
                // each index supplies its language; for example
                // (0,"en"),(0,"en"),(1,"zh"),(-1,"fr") gives indexes [0,1] and languages
                // ["en","zh"].
                if(-1 == audioIndex || TextUtils.isEmpty(video.getLanguage()) || audioIndexList.contains(audioIndex)){
                    continue;
                }

                // Both lists are appended together, so position i always pairs an index with its
                // language.
                audioIndexList.add(audioIndex);
                languageList.add(video.getLanguage());
            }
        }

        onBindView(audioIndexList, languageList);
    }

    /**
     * 刷新ui
     *
     * @param audioIndexList 音轨索引
     * @param audioNameList 音轨名字
     */
    private void onBindView(List<Integer> audioIndexList, List<String> audioNameList){

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        // A single track leaves nothing to switch to, so it is treated the same as none.
        if(audioIndexList.isEmpty() || 1 == audioIndexList.size()) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.plt_vd_setting_common_item,
                    null).findViewById(R.id.rb_child_item);
            radioButton.setText(getContext().getString(R.string.plt_vd_no_option));
            radioButton.setEnabled(false);
            mRadioGroup.addView(radioButton,
                    layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.plt_vd_setting_item_width),
                    RadioGroup.LayoutParams.MATCH_PARENT);
        } else {

            for(int i = 0; i < audioIndexList.size(); i++){
                RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.plt_vd_setting_common_item, null)
                        .findViewById(R.id.rb_child_item);

                radioButton.setText(audioNameList.get(i));
                // Using the audio index as the view id lets RadioGroup report it as the checked id
                // and lets onCheckedChanged find the matching button.
                radioButton.setId(audioIndexList.get(i));
                radioButton.setTag(R.id.tag_audio_index, audioIndexList.get(i));
                radioButton.setTag(R.id.tag_language, audioNameList.get(i));
                mRadioGroup.addView(radioButton,
                        layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.plt_vd_setting_item_width),
                        RadioGroup.LayoutParams.MATCH_PARENT);

                Video video = getVideo();
                // The button matching the current video's track starts checked; this happens
                // before the listener is set, so it sends no change notification.
                if(null != video && video.getAudioIndex() == audioIndexList.get(i)){
                    radioButton.setChecked(true); //默认选择去当前音轨索引
                }
            }
            mRadioGroup.setOnCheckedChangeListener(this);
        }
        tvContent.setText(layoutInflater.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Scans the children for the one whose id equals the checked id, which is the audio index
        // set in onBindView.
        for (int index  = 0; index < radioGroup.getChildCount(); index++){
            View view = radioGroup.getChildAt(index);
            if(view.getId() == i){
                if(getVideo() == null){
                    continue;
                }

                // The old key uses the helper's current audio index and the new key uses the
                // button's index, both under the current quality, so only the track differs.
                int curAudioIndex = VideoCategoryHelper.getCurAudioIndex();
                int curQualityId = VideoCategoryHelper.getCurQualityId();
                String oldVideoCategory = VideoCategoryHelper.getMapKey(curQualityId, curAudioIndex);
                String newVideoCategory = VideoCategoryHelper.getMapKey(curQualityId, (Integer)view.getTag(R.id.tag_audio_index));
                NotificationService.get(getAppId()).onVideoCateChanged(oldVideoCategory, newVideoCategory);
                String language = (String) view.getTag(R.id.tag_language);
                BehaviorCollectionUtil.INSTANCE.onVideoLanguage("e101_video_lang", language);
            }
        }
    }
}
