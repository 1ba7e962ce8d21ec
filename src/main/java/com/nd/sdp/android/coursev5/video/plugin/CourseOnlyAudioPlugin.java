/*
 * Shows a switch-to-video control during audio-only playback of a stream that does have video. It
 * stays hidden until the videoTypeNotify event arrives, and is then shown only if the stream
 * contains video and the cached setting is audio mode. Pressing it, by click or by a single tap
 * routed through the gesture listener, switches the player to video mode and hides the control.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;

/**
 * 只播放音频
 *
 */
public class CourseOnlyAudioPlugin extends PlayModePlugin implements View.OnClickListener, OnGestureListener {

    private TextView tvSwitch;

    public CourseOnlyAudioPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        hide();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvSwitch.setOnClickListener(this);
    }

    /**
     * Delivered by the event bus only while this plugin is registered, that is between onLoad and
     * onUnLoad.
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean isContainVideo) {
        if (isContainVideo && SettingCacheHelper.isAudioMode()) {
            show();
        } else {
            hide();
        }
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
    public void onVideoModeChange() {
        // The player's mode callbacks keep visibility in step: video mode hides the control and
        // audio mode shows it, regardless of the last event.
        hide();
    }

    @Override
    public void onAudioModeChange() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch) {
            setVideoMode();
            hide();
        }
    }

    @Override
    public void onGestureStart(MotionEvent downMotion) {

    }

    @Override
    public boolean onGestureProgress(MotionEvent downMotion, MotionEvent upMotion, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onGestureEnd(MotionEvent upMotion) {

    }

    @Override
    public boolean onGestureSingleTab(MotionEvent upMotion) {
        // 注意事件的坐标是相对于屏幕左上角的坐标。
        final float x = upMotion.getRawX();
        final float y = upMotion.getRawY();
        int[] location = new int[2];
        tvSwitch.getLocationOnScreen(location);
        float x1 = location[0];
        float y1 = location[1];
        int width = tvSwitch.getWidth();
        int height = tvSwitch.getHeight();
        if (x > x1 && x < (x1 + width) && y > y1 && y < (y1 + height)) {
            tvSwitch.performClick();
        }
        // Returns false whether or not the tap hit the switch.
        return false;
    }
}
