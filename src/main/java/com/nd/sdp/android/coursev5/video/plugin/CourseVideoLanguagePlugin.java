/*
 * Builds the audio language choices in the settings panel and switches the audio track when one is
 * picked. On creation, it collects one language per distinct audio index from the player's video
 * list. It adds one radio button per language, preselecting the one that matches the current
 * video. A check change records the new index in VideoCategoryHelper, notifies the video category
 * change with keys from the current quality, and reports the language to behaviour collection and
 * analytics.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频语言插件
 */

public class CourseVideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;
    /**
     * Filled once content loading completes; while null, language changes are still applied but
     * not sent to VideoAnalyticsUtil.
     */
    private VideoPlayConfig videoResource;

    public CourseVideoLanguagePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        List<Video> videos = getVideoPlayer().getVideoList();
        List<Integer> audioIndex = new ArrayList<>();
        List<String> language = new ArrayList<>();
        if (videos != null) {
            // Videos with audio index -1 or an empty language are skipped. Only the first language
            // seen for each index is kept, so indexes 0 (en), 0 (en), 1 (zh) and -1 give [0, 1]
            // and [en, zh], two lists that stay aligned by position.
            for (Video video : videos) {
                int index = video.getAudioIndex();
                if (-1 != index && !TextUtils.isEmpty(video.getLanguage())) {
                    if (!audioIndex.contains(index)) {
                        audioIndex.add(index);
                        language.add(video.getLanguage());
                    }
                }
            }
        }
        onBindView(audioIndex, language);
    }

    /**
     * Expects the two lists to have the same length and order, as built in onCreated.
     */
    private void onBindView(List<Integer> list, List<String> language) {
        if (getContext() == null) {
            return;
        }
        LayoutInflater li = LayoutInflater.from(getContext());
        TextView title = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        View line = findViewById(R.id.v_line);
        line.setVisibility(View.GONE);
        RadioButton child;
        // With no languages, a single disabled placeholder is added and no listener is set, so
        // nothing can be switched.
        if (list.isEmpty()) {
            child = (RadioButton) li.inflate(R.layout.e_course_v5_vd_setting_common_item, null).findViewById(R.id.rb_child_item);
            child.setText(getContext().getString(R.string.plt_vd_no_option));
            child.setEnabled(false);
            mRadioGroup.addView(child, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            for (int i = 0; i < list.size(); i++) {
                child = (RadioButton) li.inflate(R.layout.e_course_v5_vd_setting_common_item, null).findViewById(R.id.rb_child_item);
                child.setText(language.get(i));
                //以音轨序号作为按钮ID
                child.setId(list.get(i));
                child.setTag(R.id.tag_audio_index, list.get(i));
                child.setTag(R.id.tag_language, language.get(i));
                mRadioGroup.addView(child, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //初始化状态
                Video video = getVideo();
                // Checking happens before the listener is attached below, so the initial selection
                // does not send a change notification.
                if (null != video && video.getAudioIndex() == list.get(i)) {
                    child.setChecked(true);
                    VideoCategoryHelper.setCurAudioIndex(video.getAudioIndex());
                }
            }
            mRadioGroup.setOnCheckedChangeListener(this);
        }
        title.setText(li.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Goes over every child to find the one whose id equals checkedId; nothing happens while
        // there is no current video.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() == checkedId && getVideo() != null) {
                int currentAudioIndex = VideoCategoryHelper.getCurAudioIndex();
                int qualityId = VideoCategoryHelper.getCurQualityId();
                // The from key must be built before setCurAudioIndex overwrites the current index.
                String from = VideoCategoryHelper.getMapKey(qualityId, currentAudioIndex);

                // The tag holds the Integer set in onBindView and is unboxed here.
                int checkedAudioIndex = (int) v.getTag(R.id.tag_audio_index);
                VideoCategoryHelper.setCurAudioIndex(checkedAudioIndex);
                //保持当前画质
                String to = VideoCategoryHelper.getMapKey(qualityId, checkedAudioIndex);

                //通知视频分类已切换
                NotificationService.get(getAppId()).onVideoCateChanged(from, to);

                String language = (String) v.getTag(R.id.tag_language);
                BehaviorCollectionUtil.INSTANCE.onVideoLanguage("e101_video_lang", language);
                //统计
                if (videoResource != null) {
                    VideoAnalyticsUtil.courseVideoLan(videoResource.courseId,
                            videoResource.activityId,
                            videoResource.videoId,
                            language);
                }

            }
        }
    }
}
