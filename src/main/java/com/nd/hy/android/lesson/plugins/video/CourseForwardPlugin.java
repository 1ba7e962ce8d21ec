/*
 * Toolbar button that jumps 10 seconds forward and resumes playback. Course info is read from the
 * player arguments at app start, and onBindView wires the button and applies the "video_speed"
 * project setting. A flag remembers when that setting hides the button, so later toolbar
 * visibility changes do not show it again.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;

import java.util.List;

/**
 *    快进插件，由课程的项目设置决定是否显示
 * */
public class CourseForwardPlugin extends VideoPlugin implements View.OnClickListener , OnToolBarListener {

    private ImageButton mBtn;
    private PlatformCourseInfo courseInfo;
    /**
     * Set once in initView and never cleared here; it keeps the button hidden whenever the toolbar
     * shows.
     */
    private boolean mHiddenBySetting;

    public CourseForwardPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onAppStart(){
        super.onAppStart();
        Bundle bundle = getVideoPlayer().getArguments();
        if(bundle != null) {
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    private void initView(){
        if (courseInfo == null) {
            return;
        }
        ExtendData extendData = courseInfo.getExData();

        // Hidden only when the settings key exists and "video_speed" is disabled. A missing key
        // leaves the button visible, the opposite default from background play. Without course
        // info the check is skipped.
        if (extendData.containsKey("courseinfo_project_settings") && !MapPlatformUtil.isProjectSettingEnabled((List) extendData.get("courseinfo_project_settings"), "video_speed")) {
            mHiddenBySetting = true;
            hide();
        }
    }

    @Override
    public void onBindView(View root) {
        super.onBindView(root);
        mBtn = (ImageButton) findViewById(R.id.btn_video_ctrl);
        mBtn.setImageResource(R.drawable.e_lesson_ic_video_forward_selector);
        mBtn.setContentDescription(AppContextUtil.getString(R.string.e_lesson_forward_10s));
        mBtn.setOnClickListener(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Target in milliseconds, clamped to the media length: at 95000 of 100000, 105000 becomes
        // 100000. The lower clamp matters only if getTime returns a negative value.
        long time = getTime() + 10 * 1000;
        if (time < 0) {
            time = 0;
        }
        if(time > getLength()) {
            time = getLength();
        }
        long seekResult = seekTo(time);
        // Playback resumes only when seekTo returns a positive value; otherwise the player state
        // is left alone.
        if (seekResult > 0) {
            play();
        }
    }

    @Override
    public void onToolBarStateChanged(boolean isVisible) {
        // Shown only while the toolbar is visible and the setting has not disabled the button; in
        // every other case it is hidden.
        if (isVisible && !mHiddenBySetting) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onToolBarActionEnd() {
    }

    @Override
    public void onToolBarActionStart() {
    }
}
