/*
 * Runs the play settings items for audio-only playback and automatic continuous play, with their
 * state kept in SettingCacheHelper. The audio-only item is enabled only for content that includes
 * video, both at bind time and when a video type event arrives over EventBus. Taps switch between
 * audio and video mode. The mode callbacks then update the item's selected state and description
 * and store the mode in the cache.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 播放设置插件： 音频模式，自动连播
 * 监听视频类型Notify，根据是否混合视频启用/禁用"仅播放音频"
 */

public class CourseVideoPlaySettingPlugin extends PlayModePlugin implements View.OnClickListener {

    private TextView tvOnlyAudio;//仅播放音频
    private TextView tvAutoPlay;//自动播放
    /**
     * Divider between the two items; initItems hides it together with the auto play item.
     */
    private View line;

    public CourseVideoPlaySettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tvOnlyAudio = (TextView) view.findViewById(R.id.tv_only_audio);
        tvAutoPlay = (TextView) view.findViewById(R.id.tv_auto_play);
        line = view.findViewById(R.id.line);
        tvOnlyAudio.setOnClickListener(this);
        tvAutoPlay.setOnClickListener(this);
        //isContainVideo，true:混合视频，false:纯音频
        initView(SettingCacheHelper.isContainVideo());
        initItems();
    }

    private void initItems() {
        line.setVisibility(View.GONE);
        // The auto play item is hidden, but its selected state is still restored from the cache.
        tvAutoPlay.setVisibility(View.GONE);
        tvAutoPlay.setSelected(SettingCacheHelper.isAutoPlay());
    }

    /**
     * 监听视频类型Notify
     *
     * @param isContainVideo true:混合视频，false:纯音频
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean isContainVideo) {
        // A video type event can arrive before the view is bound; it is ignored then, and
        // onBindView applies the cached value.
        if (null == tvOnlyAudio) {
            return;
        }
        if (isContainVideo) {
            tvOnlyAudio.setEnabled(true);
        } else {
            tvOnlyAudio.setEnabled(false);
        }
        //设置选中
        tvOnlyAudio.setSelected(SettingCacheHelper.isAudioMode());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_only_audio) {
            // The selected state works as the current mode here; this branch does not change it,
            // since onVideoModeChange and onAudioModeChange do.
            if (tvOnlyAudio.isSelected()) {
                //恢复视频播放模式
                setVideoMode();
            } else {
                //切换音频播放模式
                setAudioMode();
            }
        } else if (id == R.id.tv_auto_play) {
            tvAutoPlay.setSelected(!tvAutoPlay.isSelected());
            // The new state is saved at once, so it is restored from the cache the next time the
            // view is bound.
            SettingCacheHelper.setIsAutoPlay(tvAutoPlay.isSelected());
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Cached settings are cleared when the app is destroyed, so the next session starts from
        // the cache's initial values.
        SettingCacheHelper.clearCache();
    }

    @Override
    public void onVideoModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(false);
            // In video mode the description names the action a tap would take, switching to audio
            // only; the audio mode callback does the reverse.
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.e_course_v5_vd_audio_only));
        }
        SettingCacheHelper.setIsAudioMode(false);
    }

    @Override
    public void onAudioModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(true);
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.e_course_v5_vd_video_mode));
        }
        SettingCacheHelper.setIsAudioMode(true);
        //如果由视频模式切换为音频模式原先是处于暂停状态时需要自动播放
        if (getVideoPlayer().getVideoState() == VideoState.Pause) {
            play();
        }
    }
}
