/*
 * Adds a button that rewinds playback by 10 seconds and resumes it. The course info read in
 * onAppStart decides, when the views are bound, whether the project settings disable the button,
 * and that flag then overrides toolbar-driven visibility. onAppStart has to run before onBindView
 * for the setting to apply, because initView returns early while the course info is null.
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
 * 视频回退10s
 */
public class CourseRewindPlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener {
    private ImageButton mBtn;
    private PlatformCourseInfo courseInfo;
    /**
     * Set only in initView and never cleared, so a button hidden by the setting stays hidden for
     * this plugin's lifetime.
     */
    private boolean mHiddenBySetting;

    public CourseRewindPlugin(final PluginContext context, final PluginEntry pluginEntry) {
        super(context,pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle extras = getVideoPlayer().getArguments();

        if (extras != null) {
            // Stays null when there are no arguments, and initView then skips the setting check.
            courseInfo = (PlatformCourseInfo) extras.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    private void initView() {
        if (courseInfo == null) {
            return;
        }
        ExtendData exData = courseInfo.getExData();
        if (exData.containsKey("courseinfo_project_settings")) {
            List settings = (List) exData.get("courseinfo_project_settings");
            // Visibility follows the video_speed project setting. Only a false result hides the
            // button, and a missing settings key leaves it visible.
            boolean speedSetting = MapPlatformUtil.isProjectSettingEnabled(settings, "video_speed");
            if (!speedSetting) {
                mHiddenBySetting = true;
                this.hide();
            }
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // Uses the same btn_video_ctrl id as the play-control button, then sets the rewind icon
        // and description.
        mBtn = (ImageButton) findViewById(R.id.btn_video_ctrl);
        mBtn.setImageResource(R.drawable.e_lesson_ic_video_rewind_selector);
        mBtn.setContentDescription(AppContextUtil.getString(R.string.e_lesson_rewind_10s));
        mBtn.setOnClickListener(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Clamps the target to the range 0 to length. For example, time 7000 gives -3000 and seeks
        // to 0, while time 25000 seeks to 15000.
        long seek = getTime() - 10 * 1000;
        if (seek < 0) {
            seek = 0;
        }
        // play() is called only when seekTo returns a value above zero.
        if (seekTo(seek > getLength() ? getLength() : seek) > 0) {
            play();
        }
    }

    @Override
    public void onToolBarStateChanged(boolean on) {
        // Visibility follows the toolbar unless the project setting disabled the button.
        if (on && !mHiddenBySetting) {
            this.show();
        } else {
            this.hide();
        }
    }

    @Override
    public void onToolBarActionEnd() {
    }

    @Override
    public void onToolBarActionStart() {
    }
}
