/*
 * Shows a switch button over audio-only playback that returns the player to video mode. The button
 * starts hidden. On the videoTypeNotify event it appears only when the track contains video and
 * SettingCacheHelper reports audio mode. onAudioModeChange shows it and onVideoModeChange hides
 * it. A click, or a single tap inside its screen bounds, calls setVideoMode and hides it. The
 * event receiver is registered in onLoad and removed in onUnLoad.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;

/**
 * Desc:纯音频切换到视频播放模式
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
        // onGestureSingleTab dereferences tvSwitch, so it relies on onBindView having run.
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvSwitch.setOnClickListener(this);
    }

    /**
     * Receives the boolean posted by CourseContentPlugin once playback starts, telling whether the
     * track contains video.
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean isContainVideo) {
        //只有含视频的.....才会有切换按钮.....的显示
        if (isContainVideo && SettingCacheHelper.isAudioMode())
            show();
        else
            hide();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration is what lets the annotated initView receive events while the plugin is
        // loaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onVideoModeChange() {
        hide();
    }

    @Override
    public void onAudioModeChange() {
        show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_switch) {
            setVideoMode();
            hide();
        }
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        // Raw screen coordinates are compared with getLocationOnScreen, so both sides of the hit
        // test use the same screen space.
        final float eventX = e.getRawX();
        final float eventY = e.getRawY();
        int[] location = new int[2];
        tvSwitch.getLocationOnScreen(location);
        final float left = location[0];
        final float top = location[1];
        final int width = tvSwitch.getWidth();
        final int height = tvSwitch.getHeight();
        // Bounds are strict: a button at (100, 50) sized 200×40 accepts taps with x between 100
        // and 300 and y between 50 and 90, edges excluded.
        if ((eventX > left && eventX < left + width) && (eventY > top && eventY < top + height))
            tvSwitch.performClick();
        // Returning false leaves the tap unconsumed for other gesture handlers.
        return false;
    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onGestureEnd(MotionEvent e) {
    }

    @Override
    public void onGestureStart(MotionEvent e) {
    }

}
