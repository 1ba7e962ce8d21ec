/*
 * Shows a switch-to-video overlay while an mp3 track plays in audio mode, and hides it in other
 * cases. Visibility follows the video-type event from the event bus, which is received only
 * between onLoad and onUnLoad, and the mode-change callbacks. A tap on the switch, or a single-tap
 * gesture inside its on-screen bounds, selects video mode and hides the overlay.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;

/**
 * 课程仅音频播放Plugin
 */
public class CourseOnlyAudioPlugin extends PlayModePlugin implements View.OnClickListener, OnGestureListener {
    private TextView tvSwitch;

    public CourseOnlyAudioPlugin(final PluginContext context, final PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Starts hidden until a type event or an audio mode change shows it.
        this.hide();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // onClick and onGestureSingleTab both read tvSwitch, so they rely on this binding having
        // run.
        tvSwitch = (TextView) this.findViewById(R.id.tv_switch);
        tvSwitch.setOnClickListener(this);
    }

    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean isMp3) {
        // Shown only when the reported type is mp3 and the cached setting is audio mode; every
        // other combination hides it.
        if (isMp3 && SettingCacheHelper.isAudioMode()) {
            this.show();
        } else {
            this.hide();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration lets the annotated initView receive the video-type event, and onUnLoad
        // removes it.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onVideoModeChange() {
        this.hide();
    }

    @Override
    public void onAudioModeChange() {
        this.show();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_switch) {
            this.setVideoMode();
            this.hide();
        }
    }

    @Override
    public void onGestureStart(MotionEvent e) {

    }

    @Override
    public void onGestureEnd(MotionEvent e) {

    }

    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        // Tests the tap's raw screen point against the switch's on-screen rectangle with edges
        // excluded. For a switch at (100,200) sized 80x40, x must lie strictly between 100 and 180
        // and y strictly between 200 and 240.
        float x = e.getRawX();
        float y = e.getRawY();

        int[] location = new int[2];
        tvSwitch.getLocationOnScreen(location);
        float startX = location[0];
        float startY = location[1];

        int width = tvSwitch.getWidth();
        int height = tvSwitch.getHeight();
        if (x > startX && x < startX + width && y > startY && y < startY + height) {
            tvSwitch.performClick();
        }

        // Returns false whether or not the switch was hit.
        return false;
    }

    @Override
    public boolean onGestureProgress(MotionEvent e, MotionEvent e1, float distanceX, float distanceY) {
        return false;
    }
}
