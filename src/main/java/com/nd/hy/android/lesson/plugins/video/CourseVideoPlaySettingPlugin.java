/*
 * Drives the play-settings panel with two toggles: audio-only and auto-play-next. Views are bound
 * and given their first state in onBindView, and the course info is read from the player arguments
 * in onAppStart. An event bus message, registered only between onLoad and onUnLoad, re-evaluates
 * whether audio-only is enabled. Audio selection follows the player's mode callbacks, while the
 * auto-play choice is written to SettingCacheHelper, which is cleared when the app is destroyed.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.PlayModePlugin;

import java.util.List;

/**
 * 播放设置
 */
public class CourseVideoPlaySettingPlugin extends PlayModePlugin implements View.OnClickListener {
    private TextView tvOnlyAudio;
    private TextView tvAutoPlay;
    private View line;


    /**
     * Read from the argument bundle in onAppStart; stays null if there is no bundle, and initItems
     * handles that case.
     */
    private PlatformCourseInfo courseInfo;

    public CourseVideoPlaySettingPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        tvOnlyAudio = (TextView) rootView.findViewById(R.id.tv_only_audio);
        tvAutoPlay = (TextView) rootView.findViewById(R.id.tv_auto_play);
        line = rootView.findViewById(R.id.line);
        tvOnlyAudio.setOnClickListener(this);
        tvAutoPlay.setOnClickListener(this);
        // Both helpers run after the views are found, because both write to them.
        initView(SettingCacheHelper.isContainVideo());
        initItems();
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }


    private void initItems(){
        // The auto-play row is shown or hidden only when the course carries a project-settings
        // entry; without one, the row keeps the visibility set in the layout.
        ExtendData exData = courseInfo == null ? null : courseInfo.getExData();
        if (exData != null && exData.containsKey("courseinfo_project_settings")) {
            List projectSettings
                    = (List) exData.get("courseinfo_project_settings");
            boolean videoPlayNext = MapPlatformUtil.isProjectSettingEnabled(projectSettings, "video_play_next");

            if (videoPlayNext) {
                line.setVisibility(View.VISIBLE);
                tvAutoPlay.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
                tvAutoPlay.setVisibility(View.GONE);
            }
        }
        // The selected state always comes from the cached setting, whether or not the row is
        // visible.
        tvAutoPlay.setSelected(SettingCacheHelper.isAutoPlay());
    }


    /**
     * 仅音频可用性
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean containVideo) {
        // The bus event can arrive before onBindView has bound the view; in that case it is
        // ignored.
        if (tvOnlyAudio == null) {
            return;
        }
        if (containVideo) {
            tvOnlyAudio.setEnabled(true);
        } else {
            tvOnlyAudio.setEnabled(false);
        }
        // Selection follows the cached audio mode, separately from whether the toggle is enabled.
        tvOnlyAudio.setSelected(SettingCacheHelper.isAudioMode());
    }


    @Override
    public void onLoad() {
        super.onLoad();
        // Registering here and unregistering in onUnLoad limits event delivery to the loaded
        // period.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_only_audio) {
            // Clicking audio-only does not change its selected state here; onVideoModeChange and
            // onAudioModeChange set it.
            if (tvOnlyAudio.isSelected()) {
                setVideoMode();
            } else {
                setAudioMode();
            }
        } else if (id == R.id.tv_auto_play) {
            // Flips the selection and stores the new value, so the cache always matches what the
            // toggle shows.
            tvAutoPlay.setSelected(!tvAutoPlay.isSelected());
            SettingCacheHelper.setIsAutoPlay(tvAutoPlay.isSelected());
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Cached settings last only for one player session.
        SettingCacheHelper.clearCache();
    }

    @Override
    public void onVideoModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(false);
        }
    }

    @Override
    public void onAudioModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(true);
        }
    }


}
