/*
 * Shows the user's earlier reading progress as segments on a progress bar once the document has
 * loaded, then hides it again. onDocLoadingComplete calls initData and then fetchData. initData
 * must run first, because fetchData reads the courseInfo and resource that initData pulls from the
 * reader arguments. fetchData loads the study record from the network on an IO thread, then on the
 * main thread decodes its watched data into ranges, draws them scaled to the page count, and may
 * show a one-time hint popup. The bar and popup close five seconds later, or earlier on a single
 * tap, at the end of a scroll, or when the app is destroyed.
 */
package com.nd.hy.android.lesson.plugins.reader;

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
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 显示上次进度的插件
 *
 * 上次学习的进度<br/>
 * 插件在进度条上显示上次学到的位置,自动隐藏,不可点击查看<br/>
 * 再次点击后,上次学习进度隐藏<br/>
 */
public class CourseReadLastProgressPlugin extends ReaderPlugin implements OnGestureListener, OnScrollListener {

    private SegmentedProgressBar progressBar;
    private PlatformCourseInfo courseInfo;
    private PlatformResource resource;
    /**
     * Holds the decoded ranges from the last successful fetch. It is null until then.
     */
    private List<UploadDataParam> progresses;
    /**
     * 自动隐藏控制条的时间,单位毫秒
     */
    private static final int AUTO_HIDE_DELAY = 5000;

    /**
     * Created on first use and reused afterwards. Every dismiss path checks it for null, because
     * it only exists once showPopWindow has passed its guards.
     */
    private PopupWindow popupWindow;

    public CourseReadLastProgressPlugin(PluginContext context, PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        progressBar = (SegmentedProgressBar) findViewById(R.id.spb_last_progress);
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        initData();
        fetchData();
    }

    // 获取学习进度信息
    private void fetchData() {
        // The 0L argument and the current user id are passed to the store as they stand. network()
        // makes this load come from the server side of the store.
        BusinessCourseStudyActivityStore
                .get(
                        courseInfo.getCourseId(),
                        resource.getResourceId(),
                        resource.getOriginalType(),
                        resource.getLessonId(),
                        0L,
                        UCManagerUtil.getUserId())
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessCourseStudyActivityVo>() {
                    @Override
                    public void call(BusinessCourseStudyActivityVo studyVo) {
                        try {
                            if (studyVo != null && studyVo.getExtraData() != null) {
                                String watchedData = studyVo.getExtraData().getWatchedData();
                                // The watched data and the second argument go to the decoder
                                // exactly as written here. If decoding throws, the catch below
                                // logs it and the bar keeps its earlier data.
                                progresses = ELessonMacUtil.decodeProgressToList(watchedData, "abcdefghijklmnopqrstuvwx");
                                // The page count is passed along so the bar can place each decoded
                                // range against the whole document.
                                progressBar.setProgressData(progresses, getPageCount());
                                showPopWindow();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This sits outside the try, so the auto-hide is always scheduled after a
                        // successful response, even when the record has no extra data or decoding
                        // fails.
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
                        // A failed request only shows the error message as a toast. No auto-hide
                        // is scheduled on this path.
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 初始化引用数据
     */
    private void initData() {
        ReaderPlayer readerPlayer = getReaderPlayer();
        Bundle bundle = readerPlayer.getArguments();
        if (bundle != null) {
            courseInfo = (PlatformCourseInfo) bundle
                    .getSerializable(PlatformCourseInfo.class.getSimpleName());
            resource = (PlatformResource) bundle
                    .getSerializable(PlatformResource.class.getSimpleName());
        }
    }

    private void showPopWindow() {
        if (getContext() == null) {
            return;
        }
        // The preference file keeps one boolean per user id, so each user sees the hint popup at
        // most once.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(getContext(), "elesson_progress_record_pop");
        if (sharedPreferencesUtil.getBoolean(UCManagerUtil.getUserId(), false)) {
            return;
        }
        // The flag is written before the isShowing check and before inflating. A later early
        // return still counts as the one showing.
        sharedPreferencesUtil.putBoolean(UCManagerUtil.getUserId(), true);
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupWindow == null){
            popupWindow = new PopupWindow();
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.e_lesson_popwindow_last_progress, null);
        popupWindow.setContentView(v);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Passing 0 as both measure specs means UNSPECIFIED, so the measured width is the popup's
        // natural content width.
        v.measure(0,0);
        int measuredWidth = v.getMeasuredWidth();
        // The x offset centres the popup on the window width. For example, with a 1080 px window
        // and a 400 px popup, the offset is (1080 - 400) / 2 = 340 px from the bar's anchor.
        popupWindow.showAsDropDown(progressBar, (DimensUtil.getWindowWidth(getContext()) - measuredWidth) / 2, 0);
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent e) {
        dismiss();
    }

    @Override
    public void onScrollBegin() {

    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onScrollEnd() {
        dismiss();
    }

    /**
     * This hides the plugin and closes the popup. It can run before any popup exists, for example
     * on a tap before the data arrives.
     */
    private void dismiss() {
        hide();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        dismiss();
    }

}
