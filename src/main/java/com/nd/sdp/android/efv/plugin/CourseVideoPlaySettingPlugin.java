/*
 * Play-mode settings panel with an audio-only toggle and an auto-play toggle, both backed by
 * SettingCacheHelper. The audio-only toggle is enabled only when the content contains video. This
 * state is set on bind and again whenever a videoTypeNotify event arrives on the EventBus, which
 * is subscribed between onLoad and onUnLoad. Mode changes update the toggle and the cached flag,
 * and switching to audio mode resumes paused playback. The cache is cleared when the app is
 * destroyed.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class CourseVideoPlaySettingPlugin extends PlayModePlugin implements View.OnClickListener {

    private TextView tvOnlyAudio;
    private TextView tvAutoPlay;
    private View line;

    public CourseVideoPlaySettingPlugin(PluginContext pluginContext,
            PluginEntry pluginEntry) {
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

        // Sets the initial enabled state from the cached flag before any event has arrived.
        initView(SettingCacheHelper.isContainVideo());
        initItems();
    }

    private void initItems() {
        // The auto-play item and its divider are always hidden; the selected state is still loaded
        // from the cache.
        line.setVisibility(View.GONE);
        tvAutoPlay.setVisibility(View.GONE);
        tvAutoPlay.setSelected(SettingCacheHelper.isAutoPlay());
    }

    /**
     * Runs on bind and for each videoTypeNotify event; before bind the views are null, so event
     * calls made earlier return without effect.
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean isContainVideo) {
        if (tvOnlyAudio == null) {
            return;
        }
        if (isContainVideo) {
            tvOnlyAudio.setEnabled(true);
        } else {
            tvOnlyAudio.setEnabled(false);
        }
        tvOnlyAudio.setSelected(SettingCacheHelper.isAudioMode());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration makes initView receive the annotated event; it is balanced by the
        // unregister in onUnLoad.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_only_audio) {
            // The click only requests the opposite mode. The toggle's selection and the cached
            // flag are set in onVideoModeChange and onAudioModeChange, not here.
            if (tvOnlyAudio.isSelected()) {
                setVideoMode();
            } else {
                setAudioMode();
            }

        } else if (i == R.id.tv_auto_play) {
            tvAutoPlay.setSelected(!tvAutoPlay.isSelected());
            // Auto play is flipped locally and the new state is written to the cache at once.
            SettingCacheHelper.setIsAutoPlay(tvAutoPlay.isSelected());
        } else {
            // do nothing
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Clears the cached settings so the next app session starts from their defaults.
        SettingCacheHelper.clearCache();
    }

    @Override
    public void onVideoModeChange() {
        if (null != tvOnlyAudio) {
            tvOnlyAudio.setSelected(false);
            // The content description names the mode the next tap switches to: "audio only" while
            // in video mode.
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.efv_audio_only));
        }
        SettingCacheHelper.setIsAudioMode(false);
    }

    @Override
    public void onAudioModeChange() {
        if (null != tvOnlyAudio) {
            tvOnlyAudio.setSelected(true);
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.efv_video_mode));
        }
        SettingCacheHelper.setIsAudioMode(true);

        if (null == getVideoPlayer()) {
            return;
        }
        // Only a paused player is resumed when switching to audio; other states, and a null state,
        // are left as they are.
        VideoState state = getVideoPlayer().getVideoState();
        if (null != state){
            switch (state) {
                case Pause:
                    play();
                    break;
                default:
                    break;
            }
        }
    }
}
