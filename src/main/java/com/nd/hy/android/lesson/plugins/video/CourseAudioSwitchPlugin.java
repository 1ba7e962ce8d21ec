/*
 * Toggle button that switches the player between audio-only and video mode and keeps that choice
 * in SettingCacheHelper. At creation it hides itself when the cached track had no video, and later
 * the "videoTypeNotify" event, posted by CourseContentPlugin after it checks the track, shows or
 * hides it. The mode-change callbacks update the button's selected state and content description
 * and persist the mode.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 *     切换音频/视频模式
 * */
public class CourseAudioSwitchPlugin extends PlayModePlugin implements View.OnClickListener {

    private ImageButton tvSwitch;

    public CourseAudioSwitchPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if(!SettingCacheHelper.isContainVideo()) {
            hide();
        }
    }

    @Override
    public void onBindView(View root) {
        super.onBindView(root);
        tvSwitch = (ImageButton) findViewById(R.id.btn_audio_switch);
        tvSwitch.setOnClickListener(this);
        // Selected means audio mode, restored from the cached setting.
        tvSwitch.setSelected(SettingCacheHelper.isAudioMode());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Events are received only between onLoad and onUnLoad.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean containVideo) {
        if(containVideo) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onVideoModeChange() {
        if(null != tvSwitch) {
            tvSwitch.setSelected(false);
            tvSwitch.setContentDescription(AppContextUtil.getString(R.string.e_lesson_audio_only));
        }
        SettingCacheHelper.setIsAudioMode(false);
    }

    @Override
    public void onAudioModeChange() {
        if(null != tvSwitch) {
            tvSwitch.setSelected(true);
            tvSwitch.setContentDescription(AppContextUtil.getString(R.string.e_lesson_video_mode));
        }
        SettingCacheHelper.setIsAudioMode(true);
        // Switching to audio while paused resumes playback; in any other state playback is left as
        // it is.
        if(getVideoPlayer().getVideoState() == VideoState.Pause) {
            play();
        }
    }

    @Override
    public void onClick(View v) {
        // A selected button means audio mode is on, so a click switches to video, and the other
        // way round.
        if(tvSwitch.isSelected()) {
            setVideoMode();
        } else {
            setAudioMode();
        }
    }
}
