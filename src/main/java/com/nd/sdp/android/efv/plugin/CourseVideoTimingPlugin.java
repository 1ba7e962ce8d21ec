/*
 * Offers a sleep timer in the video settings panel with five choices: not open, quit after the
 * current video, or quit after 10, 20 or 30 minutes. The chosen option lives in currentSetting and
 * survives rebuilds of the list in onCreated. Picking a timed option starts an RxTimer whose ticks
 * write the remaining time onto the checked button and, once it reaches zero, show the timing-quit
 * plugin. The finish-current option instead waits for onPostVideoFinish. Changing the choice or
 * destroying the app stops any running timer first.
 */
package com.nd.sdp.android.efv.plugin;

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
import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.plugin.helper.SettingCacheHelper;
import com.nd.sdp.android.efv.plugin.model.VideoTimingSetting;
import com.nd.sdp.android.efv.widget.FlowRadioGroup;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnPostVideoListener;

/**
 * 定时关闭组件
 *
 */
public class CourseVideoTimingPlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener, RxTimer.OnChangeListener,
        OnPostVideoListener {
    //记录定时信息
    private RadioButton mCheckedBtn;
    /**
     * Starts as not open, so a fresh list pre-checks that option.
     */
    private VideoTimingSetting currentSetting = VideoTimingSetting.TIMING_NOT_OPEN;
    /**
     * Non-null only while a countdown created by startTimer is live; destroyTimer clears it.
     */
    private RxTimer mTimer;
    private FlowRadioGroup mRadioGroup;


    public CourseVideoTimingPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        if (getContext() == null) {
            return;
        }

        // Display order of the buttons. Each button's id comes from its setting, and
        // onCheckedChanged compares against that id.
        VideoTimingSetting settings[] = new VideoTimingSetting[]{
                VideoTimingSetting.TIMING_NOT_OPEN, VideoTimingSetting.TIMING_FINISH_CURRENT,
                VideoTimingSetting.TIMING_10M, VideoTimingSetting.TIMING_20M, VideoTimingSetting.TIMING_30M
        };

        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (FlowRadioGroup) findViewById(R.id.rg_child_item_container);
        for (int i = 0; i < settings.length; i++) {
            VideoTimingSetting setting = settings[i];

            View view = inflater.inflate(R.layout.efv_vd_setting_common_item, null);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
            radioButton.setText(inflater.getContext().getResources().getString(setting.getResourceId()));
            radioButton.setId(setting.getId());
            radioButton.setTag(setting);
            mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //选中设置了状态的那一个
            if (setting == currentSetting) {
                radioButton.setChecked(true);
            }
        }
        // Attached after the pre-check, so restoring the saved choice does not restart the timer.
        mRadioGroup.setOnCheckedChangeListener(this);

        tvContent.setText(AppContextUtil.getString(R.string.efv_timing_quit));
    }

    private void showTimingPlugin() {
        try {
            // The quit plugin is looked up by this id string and shown only if it is a
            // TimingQuitPlugin and currently hidden; any failure is printed and ignored.
            Plugin plugin = getPluginContext().getPluginManager().getPlugin("@+id/video_timing_quit");
            if (null != plugin && plugin instanceof TimingQuitPlugin) {
                if (!plugin.isVisible()) {
                    plugin.show();
                    ((TimingQuitPlugin) plugin).startShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any running countdown is stopped before the new choice is applied, so a new selection
        // never leaves an older timer running.
        destroyTimer();

        // Each button's label is reset to its setting's text, which undoes a countdown label left
        // on a previously checked button. The button whose id matches is remembered for onChange.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            RadioButton tempRadioBtn = null;
            if (view instanceof RadioButton) {

                RadioButton radioButton = (RadioButton) view;
                tempRadioBtn = radioButton;

                radioButton.setText(AppContextUtil.getString(((VideoTimingSetting) view.getTag()).getResourceId()));
            }
            if (view.getId() == checkedId) {
                mCheckedBtn = tempRadioBtn;
            }
        }


        // Only the three minute options start a timer; not-open and finish-current just record the
        // choice.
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
        // Stops the countdown so no ticks arrive after the app is destroyed.
        destroyTimer();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    private void startTimer() {
        destroyTimer();
        // Counts from the setting's count time with a change callback right at start, delivering
        // each update to onChange.
        mTimer = RxTimer.create()
                .setBaseSecond(currentSetting.getCountTime()).setDirection(1).setInvokeChangeOnStart(true)
                .setOnChangeListener(this).start();
    }

    @Override
    public void onChange(long remainMs, String name) {
        if (mCheckedBtn == null) {
            return;
        }

        // The remaining milliseconds are formatted and written over the checked button's label.
        mCheckedBtn.setText(TimeUtils.formatRemainTimeMS((int) remainMs));

        // At or below zero the quit plugin is shown; showTimingPlugin does nothing if it is
        // already visible.
        if (remainMs <= 0) {
            showTimingPlugin();
        }


    }

    @Override
    public void onPostVideoFinish() {
        //开启自动连播
        if (SettingCacheHelper.isAutoPlay()) {
            //如果当前activity是最顶
            if (ActivityIsFrontUtil.get(getActivity()).isFront()) {
                // Only finish-current closes at the video's end; a timed choice waits for its timer
                if (currentSetting == VideoTimingSetting.TIMING_FINISH_CURRENT) {
                    showTimingPlugin();
                } else {
                    //播放下一个
                    showNextPlugin();
                }
            } else {
                openNextResource();
            }
        } else {
            //没开启自动连播
            if (currentSetting == VideoTimingSetting.TIMING_FINISH_CURRENT) {
                // Without auto-play, only the finish-current choice reacts to the end of a video.
                showTimingPlugin();
            }
        }
    }


    private void showNextPlugin() {
    }

    private void openNextResource() {
    }
}
