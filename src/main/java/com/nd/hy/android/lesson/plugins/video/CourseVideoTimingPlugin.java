/*
 * Offers a quit timer for video playback with five choices: off, quit after the current video, and
 * 10, 20 or 30 minutes. Picking a timed choice starts an RxTimer whose ticks write the countdown
 * into the checked button's text; once the count reaches zero, the timing-quit plugin is shown.
 * currentSetting is shared state that is read again when a video finishes. onPostVideoFinish then
 * uses it, together with the auto-play preference and whether the activity is in front, to show
 * the timing-quit prompt, show the next-resource prompt, or open the next resource directly. The
 * resource and course info read in onAppStart feed that last path.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.model.VideoTimingSetting;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.lesson.widget.FlowRadioGroup;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.plugin.frame.utils.front.ActivityIsFrontUtil;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnPostVideoListener;

/**
 * 定时
 */
public class CourseVideoTimingPlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener, RxTimer.OnChangeListener, OnPostVideoListener {

    /**
     * Set in onAppStart from the player arguments and used to find the next resource; both stay
     * null if there are no arguments.
     */
    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;

    /**
     * Starts at off, so the off button is checked the first time the panel is built; the value
     * stays in the plugin, so a rebuilt panel re-checks the last choice.
     */
    private VideoTimingSetting currentSetting = VideoTimingSetting.TIMING_NOT_OPEN;
    /**
     * The button whose label the countdown replaces; onChange does nothing while this is null.
     */
    private RadioButton mCheckedBtn;
    private FlowRadioGroup mRadioGroup;
    /**
     * At most one timer runs, because startTimer and onCheckedChanged both go through destroyTimer
     * first.
     */
    private RxTimer mTimer;

    public CourseVideoTimingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle args = getVideoPlayer().getArguments();
        if (args != null) {
            // Both objects are stored under their class's simple name.
            resource = (PlatformResource) args.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) args.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getContext() == null) {
            return;
        }
        // Fixed display order of the choices. Each choice's getId() becomes its button id, and
        // onCheckedChanged compares the checked id against these ids.
        VideoTimingSetting[] settings = new VideoTimingSetting[]{
                VideoTimingSetting.TIMING_NOT_OPEN, VideoTimingSetting.TIMING_FINISH_CURRENT,
                VideoTimingSetting.TIMING_10M, VideoTimingSetting.TIMING_20M, VideoTimingSetting.TIMING_30M};

        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView tvContent = (TextView) this.findViewById(R.id.tv_content);
        mRadioGroup = (FlowRadioGroup) this.findViewById(R.id.rg_child_item_container);
        for(VideoTimingSetting setting : settings) {
            View v = inflater.inflate(R.layout.e_lesson_vd_setting_common_item, null);
            RadioButton rb = (RadioButton) v.findViewById(R.id.rb_child_item);
            rb.setText(inflater.getContext().getResources().getString(setting.getResourceId()));
            rb.setId(setting.getId());
            rb.setTag(setting);
            mRadioGroup.addView(rb, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            if(setting == currentSetting) {
                rb.setChecked(true);
            }
        }
        // Attached after the loop so that the initial setChecked does not start a timer.
        mRadioGroup.setOnCheckedChangeListener(this);
        tvContent.setText(AppContextUtil.getString(R.string.e_lesson_timing_quit));
    }

    private void showNextPlugin() {
        try {
            // Looked up by a string id and shown only if it is a hidden NextResourcePlugin, so a
            // second call while it is visible has no effect; any exception is printed and
            // swallowed.
            Plugin plugin = getPluginContext().getPluginManager().getPlugin("@+id/video_next");
            if (plugin != null && plugin instanceof NextResourcePlugin && !plugin.isVisible()) {
                plugin.show();
                ((NextResourcePlugin) plugin).startShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTimingPlugin() {
        try {
            // Same guard as showNextPlugin; this matters because onChange can call here on every
            // tick at or below zero.
            Plugin plugin = getPluginContext().getPluginManager().getPlugin("@+id/video_timing_quit");
            if (plugin != null && plugin instanceof TimingQuitPlugin && !plugin.isVisible()) {
                plugin.show();
                ((TimingQuitPlugin) plugin).startShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openNextResource() {
        // If no next resource is found nothing happens; otherwise the mapped resource is opened
        // through MethodBridge, with 0 passed as the second argument.
        PlatformResourceVo resourceVo = NextResourceHelper.findNextResource(resource, courseInfo);
        if (resourceVo != null) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(resourceVo), 0);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any running countdown is cancelled first, so switching from 10 to 20 minutes restarts
        // the timer rather than adding a second one.
        destroyTimer();
        //恢复各选项的原始文字，并记录选中的按钮
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            RadioButton button = null;
            if(child instanceof RadioButton) {
                button = (RadioButton) child;
                button.setText(AppContextUtil.getString(((VideoTimingSetting)child.getTag()).getResourceId()));
            }

            // If the matching child is not a RadioButton, mCheckedBtn becomes null and later ticks
            // leave the labels alone.
            if(child.getId() == checkedId) {
                mCheckedBtn = button;
            }
        }
        // Off and finish-current start no timer; finish-current only has an effect later, in
        // onPostVideoFinish. Example: picking 10 minutes sets currentSetting to TIMING_10M, and
        // startTimer then counts from TIMING_10M.getCountTime() seconds.
        if(checkedId == VideoTimingSetting.TIMING_NOT_OPEN.getId()) {
            currentSetting = VideoTimingSetting.TIMING_NOT_OPEN;
        }
        else if(checkedId == VideoTimingSetting.TIMING_FINISH_CURRENT.getId()) {
            currentSetting = VideoTimingSetting.TIMING_FINISH_CURRENT;
        }
        else if(checkedId == VideoTimingSetting.TIMING_10M.getId()) {
            currentSetting = VideoTimingSetting.TIMING_10M;
            startTimer();
        }
        else if(checkedId == VideoTimingSetting.TIMING_20M.getId()) {
            currentSetting = VideoTimingSetting.TIMING_20M;
            startTimer();
        }
        else if(checkedId == VideoTimingSetting.TIMING_30M.getId()) {
            currentSetting = VideoTimingSetting.TIMING_30M;
            startTimer();
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Stops the countdown when the app is torn down.
        destroyTimer();
    }


    private void destroyTimer() {
        if(mTimer != null) {
            mTimer.destroy();
            // Clearing the field makes a second call do nothing.
            mTimer = null;
        }
    }

    private void startTimer() {
        destroyTimer();
        // Counts from the current setting's getCountTime() seconds, and delivers a change at start
        // so the button shows the time immediately rather than after the first tick.
        mTimer = RxTimer.create()
                .setBaseSecond(currentSetting.getCountTime())
                .setDirection(1)
                .setInvokeChangeOnStart(true)
                .setOnChangeListener(this)
                .start();
    }

    @Override
    public void onChange(long countSecond, String countTime) {
        if(mCheckedBtn == null) {
            return;
        }
        // countSecond is narrowed to int before formatting.
        mCheckedBtn.setText(TimeUtils.formatRemainTimeMS((int) countSecond));
        // At zero or below, the quit prompt is requested.
        if(countSecond <= 0 ) {
            showTimingPlugin();
        }
    }

    @Override
    public void onPostVideoFinish() {
        // With auto-play on, in the foreground a set timer (including finish-current) takes
        // priority over the next-resource prompt. With auto-play off, only a set timer leads to a
        // prompt; otherwise nothing happens.
        boolean isAutoPlay = SettingCacheHelper.isAutoPlay();
        if (isAutoPlay) {
            //判断应用程序是否在前台
            if (ActivityIsFrontUtil.get(getActivity()).isFront()) {
                if (currentSetting != VideoTimingSetting.TIMING_NOT_OPEN) { //如果设置了定时退出
                    showTimingPlugin();
                } else {
                    showNextPlugin();
                }
            } else {
                // In the background both prompts are skipped and currentSetting is ignored; the
                // next resource opens directly.
                openNextResource();
            }
        } else {
            if (currentSetting != VideoTimingSetting.TIMING_NOT_OPEN) {
                showTimingPlugin();
            }
        }
    }
}
