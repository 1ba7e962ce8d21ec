/*
 * Shows the learner's earlier watch history for the current video on a segmented bar, plus a
 * one-time hint popup. When playback starts, onVideoPlayStart reads the course and resource from
 * the player's argument bundle, then requests the study-activity record off the main thread and
 * handles the result on the main thread. The decoded segments and the video length go to the bar,
 * the popup is offered, and a timer hides everything after AUTO_HIDE_DELAY. The end of a gesture
 * and app destruction also hide the plugin and close the popup through dismiss.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.utils.DimensUtil;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.lesson.widget.SegmentedProgressBar;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 上次播放记录
 */
public class CourseVideoLastProgressPlugin extends VideoPlugin implements OnGestureListener {

    /**
     * Bar bound in onBindView; fetchData and showPopWindow use it, so it must be bound before
     * playback starts.
     */
    private SegmentedProgressBar progressBar;

    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;
    /**
     * Watched segments from the latest fetch; each play start replaces them.
     */
    private List<UploadDataParam> progresses;
    /**
     * Created the first time it is needed and reused afterwards, so dismiss has to check it for
     * null.
     */
    private PopupWindow popupWindow;

    /**
     * Milliseconds, because it is passed to postDelayed.
     */
    private static final int AUTO_HIDE_DELAY = 5000;

    public CourseVideoLastProgressPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        progressBar = (SegmentedProgressBar) findViewById(R.id.spb_last_progress);
    }

    /**
     * initData has to run before fetchData, because fetchData reads courseInfo and resource with
     * no null check.
     */
    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        initData();
        fetchData();
    }


    private void fetchData() {

        // The result callback and the error callback both run on the main thread, so they can
        // touch views directly.
        BusinessCourseStudyActivityStore.get(
                courseInfo.getCourseId(),
                resource.getResourceId(),
                resource.getOriginalType(),
                resource.getLessonId(),
                0L,
                UCManagerUtil.getUserId())
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BusinessCourseStudyActivityVo>() {
            @Override
            public void call(BusinessCourseStudyActivityVo courseStudyActivityVo) {
                try {
                    // If there is no record or no extra data, the bar and popup are left
                    // unchanged, but the auto-hide below is still scheduled.
                    if (courseStudyActivityVo != null && courseStudyActivityVo.getExtraData() != null) {
                        progresses = ELessonMacUtil.decodeProgressToList(courseStudyActivityVo.
                                        getExtraData().getWatchedData(),
                                "abcdefghijklmnopqrstuvwx"
                        );

                        // The length is reduced by integer division, so 90500 becomes 90.
                        progressBar.setProgressData(progresses, getLength() / 1000);

                        showPopWindow();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is outside the try block, so the plugin hides after the delay even when
                // decoding or showing the popup throws.
                progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            dismiss();
                    }
                }, AUTO_HIDE_DELAY);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request only shows the throwable's message as a toast; the bar is not
                // updated.
                ToastUtil.showShort(throwable.getMessage());
            }
        });

    }

    private void initData() {
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }


    /**
     * The preference flag for the current user is written before the window is shown, so the hint
     * appears at most once per user, even if the code after the flag fails.
     */
    private void showPopWindow() {
        if (getContext() == null) {
            return;
        }

        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(getContext(), "elesson_progress_record_pop");
        boolean isShow = preferencesUtil.getBoolean(UCManagerUtil.getUserId(), false);
        if (isShow) {
            return;
        }
        preferencesUtil.putBoolean(UCManagerUtil.getUserId(), true);

        // If the popup is already visible, showing it again is skipped.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            }
        }

        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.e_lesson_popwindow_last_progress, null);

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Measure specs of 0 mean UNSPECIFIED, so the view reports its natural width even though
        // it is not attached yet.
        view.measure(0, 0);
        // Horizontal offset that centres the popup on the screen; for a 1080-pixel window and a
        // 400-pixel popup it is (1080-400)/2 = 340.
        int centerX = (DimensUtil.getWindowWidth(getContext()) - view.getMeasuredWidth()) / 2;
        popupWindow.showAsDropDown(progressBar, centerX, 0);
    }


    @Override
    public void onGestureStart(MotionEvent e) {

    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        return false;
    }

    /**
     * Any gesture on the player closes the history bar and the hint once the gesture ends.
     */
    @Override
    public void onGestureEnd(MotionEvent e) {
        dismiss();
    }


    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        dismiss();
    }


    /**
     * Hides the plugin's own view and closes the popup, if one was ever created.
     */
    private void dismiss() {
        hide();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
