/*
 * Shows the learner's previous watching progress as a segmented bar over the video, plus a hint
 * popup shown once per user. When content loading completes, it reads VideoResource and
 * PlatformResource from the player's arguments. It decodes the watched-data string into
 * StudyProgress segments and hands them to the bar together with the video duration. Finished
 * resources, missing arguments, a missing bar or a decoding error hide the plugin. An RxJava timer
 * dismisses the bar and popup after AUTO_HIDE_DELAY seconds, and the end of any gesture on the
 * player dismisses them sooner.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.course.widget.SegmentedProgressBar;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureExtListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 展示课程视频上一次观看进度的插件
 */
public class CourseVideoLastProgressPlugin extends VideoPlugin implements OnGestureExtListener {

    /**
     * 多少秒后自动隐藏popWindow
     */
    private static final int AUTO_HIDE_DELAY = 5;
    /**
     * Assigned in onCreated. Until then, onContentLoadingComplete treats it as absent and hides
     * the plugin.
     */
    private SegmentedProgressBar progressBar;
    /**
     * Created on first display and reused afterwards; dismiss skips it while it is null.
     */
    private PopupWindow popupWindow;

    public CourseVideoLastProgressPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        if (getVideoPlayer() != null) {
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle == null) {
                hide();
                return;
            }
            if (progressBar == null) {
                hide();
                return;
            }
            VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            PlatformResource platformResource = (PlatformResource) bundle.getSerializable(PlatformResource.class
                                                                                              .getSimpleName());
            if (videoResource == null || platformResource == null) {
                hide();
                return;
            }
            try {
                if (platformResource.getStatus() == ResourceStatus.FINISH) { //已经学完的资源不显示上次学习进度
                    hide();
                    return;
                }
                String encodeProgress = videoResource.getWatchedData();
                // With no recorded progress the method returns without hiding or showing the bar,
                // so the plugin's visibility stays as it was.
                if (TextUtils.isEmpty(encodeProgress)) {
                    return;
                }
                // Any exception from decoding or from setting the bar lands in the catch below,
                // which hides the plugin.
                List<StudyProgress> studyProgresses = UploadProgressUtil.decodeProgressToList(encodeProgress);
                progressBar.setProgressData(studyProgresses, videoResource.getDuration());
                progressBar.setVisibility(View.VISIBLE);
                showPopWindow();

                // The timer emits once after 5 seconds and is moved to the main thread because
                // dismiss touches views. Its subscription isn't kept, so it runs to completion
                // even after an earlier gesture dismissal, and dismiss then simply hides again.
                Observable.timer(AUTO_HIDE_DELAY, TimeUnit.SECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<Long>() {
                              @Override
                              public void call(Long aLong) {
                                  dismiss();
                              }
                          });
            } catch (Exception e) {
                e.printStackTrace();
                hide();
            }
        }
        else {
            hide();
        }
    }

    private void showPopWindow() {
        // A null context returns before the shown flag is written, so the hint can still appear on
        // a later call.
        if (getContext() == null) {
            return;
        }
        //只在第一次使用的时候弹出
        SharedPreferencesUtil sharedUtil = new SharedPreferencesUtil(getContext(), "course_progress_record_pop");
        // 以用户ID作为SharedPreference中的KEY，按用户分别记录
        boolean isShowed = sharedUtil.getBoolean(CourseUCManager.getUserId(), false);
        if (isShowed) {
            return;
        }
        // The flag is written before the popup is shown, so the hint counts as shown even if the
        // call below returns early because the popup is already up.
        sharedUtil.putBoolean(CourseUCManager.getUserId(), true);
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.course_popwindow_last_progress, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Measuring with 0, 0 uses unspecified specs, which gives the content's natural width
        // before layout; the centering below needs that width.
        contentView.measure(0, 0);
        //计算下拉菜单展示位置，使其水平居中
        int xOff = (DimensUtil.getWindowWidth(getContext()) - contentView.getMeasuredWidth()) / 2;
        popupWindow.showAsDropDown(progressBar, xOff, 0);
    }

    private void dismiss() {
        // Hides the plugin first, then closes the popup if one was ever created.
        hide();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Closes the popup and hides the bar when the app is torn down.
        dismiss();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
    }

    private void initView() {
        progressBar = (SegmentedProgressBar) findViewById(R.id.spb_last_progress);
    }

    @Override
    public void onGestureEnd(MotionEvent motionEvent) {
        // Any gesture on the player closes the progress hint.
        dismiss();
    }

    @Override
    public boolean onGestureDoubleTab(MotionEvent motionEvent) {
        // Returns false, so this plugin does not consume the event; the progress and single-tap
        // callbacks below do the same.
        return false;
    }

    @Override
    public boolean onGestureProgress(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Nothing happens when a gesture starts; only its end closes the hint.
     */
    @Override
    public void onGestureStart(MotionEvent motionEvent) {

    }

}
