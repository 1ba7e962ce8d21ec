/*
 * Provides the watch-timing section of the course video settings, with the options
 * TIMING_NOT_OPEN, TIMING_FINISH_CURRENT and three timed settings. Choosing a timed option starts
 * an RxTimer whose ticks write the remaining time into the chosen button's label. The
 * TimingQuitPlugin, found through the plugin manager, is shown when the count reaches zero, or
 * when a video finishes under TIMING_FINISH_CURRENT. currentSetting, mTimer and mCheckedBtn are
 * shared by the selection handler, the tick callback and the end-of-video callback. The timer is
 * torn down on each new selection and when the app is destroyed.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.plugin.frame.utils.front.ActivityIsFrontUtil;
import com.nd.sdp.android.coursev5.data.utils.TimeUtils;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.android.coursev5.video.plugin.model.VideoTimingSetting;
import com.nd.sdp.android.coursev5.video.widget.FlowRadioGroup;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnPostVideoListener;

/**
 * <p>描述：观看时间提醒</p>
 */
public class CourseVideoTimingPlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener,
        RxTimer.OnChangeListener, OnPostVideoListener {

    /**
     * Starts as TIMING_NOT_OPEN, so a freshly built section has that button checked. The value is
     * held per instance only.
     */
    private VideoTimingSetting currentSetting = VideoTimingSetting.TIMING_NOT_OPEN;
    private FlowRadioGroup mRadioGroup;
    private RxTimer mTimer;
    /**
     * Holds the button whose label the countdown overwrites. It is null until a selection is made,
     * and also when the checked child is not a RadioButton.
     */
    private RadioButton mCheckedBtn;

    public CourseVideoTimingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getContext() == null) {
            return;
        }
        VideoTimingSetting[] timingList = new VideoTimingSetting[]{
                VideoTimingSetting.TIMING_NOT_OPEN, VideoTimingSetting.TIMING_FINISH_CURRENT,
                VideoTimingSetting.TIMING_10M, VideoTimingSetting.TIMING_20M, VideoTimingSetting.TIMING_30M
        };
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (FlowRadioGroup) findViewById(R.id.rg_child_item_container);

        for (VideoTimingSetting videoTimingSetting : timingList) {
            View view = inflater.inflate(R.layout.e_course_v5_vd_setting_common_item, null);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
            radioButton.setText(inflater.getContext().getResources().getString(
                    videoTimingSetting.getResourceId()));
            // The button itself carries the setting's id and tag; onCheckedChanged relies on both
            // to find the checked button and to restore its text.
            radioButton.setId(videoTimingSetting.getId());
            radioButton.setTag(videoTimingSetting);
            mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (videoTimingSetting == currentSetting) {
                radioButton.setChecked(true);
            }
        }
        // The listener is attached after the default is checked, so building the section starts no
        // timer.
        mRadioGroup.setOnCheckedChangeListener(this);
        tvContent.setText(AppContextUtil.getString(R.string.e_course_v5_vd_timing_quit));
    }

    /**
     * Looks up the quit plugin by its id string and shows it only if it is a TimingQuitPlugin that
     * is not already visible, so repeated triggers do not call startShow again. Any exception
     * during the lookup is printed and otherwise ignored.
     */
    private void showTimingPlugin() {
        try {
            Plugin plugin = getPluginContext().getPluginManager().getPlugin(
                    "@+id/video_timing_quit");
            if (plugin != null && plugin instanceof TimingQuitPlugin && !plugin.isVisible()) {
                plugin.show();
                ((TimingQuitPlugin) plugin).startShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openNextResource() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any running countdown is stopped first, so switching options never leaves two timers,
        // and choosing a non-timed option cancels the countdown.
        destroyTimer();
        // Every label is reset from its tag's resource id, which undoes the countdown text written
        // into the previously checked button.
        for (int i = 0; i < group.getChildCount(); i++) {
            View check = group.getChildAt(i);
            RadioButton radioButton = null;
            if (check instanceof RadioButton) {
                radioButton = (RadioButton) check;
                radioButton.setText(
                        AppContextUtil.getString(((VideoTimingSetting) check.getTag()).getResourceId())
                );
            }

            if (check.getId() == checkedId) {
                mCheckedBtn = radioButton;
            }
        }

        // Only the three timed settings start the timer; TIMING_FINISH_CURRENT is acted on later,
        // in onPostVideoFinish. An id that matches none of the five leaves currentSetting
        // unchanged.
        if (checkedId == VideoTimingSetting.TIMING_NOT_OPEN.getId()) {
            currentSetting = VideoTimingSetting.TIMING_NOT_OPEN;
        } else if (checkedId == VideoTimingSetting.TIMING_FINISH_CURRENT.getId()) {
            currentSetting = VideoTimingSetting.TIMING_FINISH_CURRENT;
        } else if (checkedId == VideoTimingSetting.TIMING_10M.getId()) {
            currentSetting = VideoTimingSetting.TIMING_10M;
            startTimer();
        } else if (checkedId == VideoTimingSetting.TIMING_20M.getId()) {
            currentSetting = VideoTimingSetting.TIMING_20M;
            startTimer();
        } else if (checkedId == VideoTimingSetting.TIMING_30M.getId()) {
            currentSetting = VideoTimingSetting.TIMING_30M;
            startTimer();
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Stops the countdown so no further ticks reach this plugin.
        destroyTimer();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    private void startTimer() {
        // The timer counts from currentSetting.getCountTime(), so currentSetting must be assigned
        // before this call. setInvokeChangeOnStart makes onChange run as soon as the timer starts.
        destroyTimer();
        mTimer = RxTimer.create().setBaseSecond(currentSetting.getCountTime()).setDirection(
                1).setInvokeChangeOnStart(true).setOnChangeListener(
                this).start();
    }

    @Override
    public void onChange(long second, String stringSecondFormat) {
        // Without a known checked button the tick is ignored, including the zero tick, so in that
        // case the quit plugin is not shown by the timer.
        if (mCheckedBtn == null) {
            return;
        }
        mCheckedBtn.setText(TimeUtils.formatRemainTimeMS((int) second));
        // Zero or below means time is up. The timer stops itself there, so the quit plugin is
        // shown once.
        if (second <= 0) {
            showTimingPlugin();
        }
    }

    @Override
    public void onPostVideoFinish() {
        // With auto-play on and the activity in front, TIMING_FINISH_CURRENT shows the quit plugin
        // and every other setting calls showNextPlugin. With auto-play on and the activity in the
        // background, openNextResource is called whatever the setting. With auto-play off, only
        // TIMING_FINISH_CURRENT reacts.
        if (SettingCacheHelper.isAutoPlay()) {
            if (ActivityIsFrontUtil.get(getActivity()).isFront()) {
                if (currentSetting == VideoTimingSetting.TIMING_FINISH_CURRENT) {
                    showTimingPlugin();
                } else {
                    showNextPlugin();
                }
            } else {
                openNextResource();
            }
        } else {
            if (currentSetting == VideoTimingSetting.TIMING_FINISH_CURRENT) {
                showTimingPlugin();
            }
        }
    }

    private void showNextPlugin() {
    }
}
