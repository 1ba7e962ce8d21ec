/*
 * Shows how much required study time is left for the current document and counts it down once per
 * second while the label is attached. When the document loads, the page requirement, page count
 * and time already spent come from a DocumentResource in the reader arguments. Without one, and
 * only for lesson documents, they come from a network fetch of DocumentInfoVo. Both sources end in
 * initCountDown, which sets the remaining time and starts the CountDownHandle loop. The loop and
 * the attach listener share lastTime and countDownHandle. A null handle means no countdown has
 * started yet or it has finished, and in either case a reattach does not restart ticking.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.store.DocumentInfoVoStore;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.bar.CtrlBarPlugin;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 课程阅读控制条插件
 */

public class CourseReaderCtrlBarPlugin extends CtrlBarPlugin {
    public static final int REFRESH_TIME_MILLIS = 1000; //刷新时间  1s
    public static final int REFRESH_TIME = 1;
    /**
     * Each tick subtracts 1 from this value every REFRESH_TIME_MILLIS, and the result is passed to
     * TimeUtils.formatRemainTime for display.
     */
    private int lastTime; //剩余时间
    private TextView requireTime;
    /**
     * This is null before the first countdown and is set back to null when the count reaches zero.
     */
    private CountDownHandle countDownHandle;
    private DocumentResource mDocumentResource;

    public CourseReaderCtrlBarPlugin(PluginContext context, PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        requireTime = (TextView) findViewById(R.id.ele_course_require_time);
        if (requireTime != null) {
            requireTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // 重新显示时继续倒计时
                    if (countDownHandle != null && !countDownHandle.hasMessages(0)) {
                        countDownHandle.sendEmptyMessageDelayed(0, REFRESH_TIME_MILLIS);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // 视图移除时暂停倒计时
                    if (countDownHandle != null) {
                        // Removing every pending message pauses the countdown. lastTime is left as
                        // it is, so reattaching resumes from the same value.
                        countDownHandle.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);

        ReaderPlayer readerPlayer = getReaderPlayer();

        if (readerPlayer != null) {
            Bundle bundle = readerPlayer.getArguments();
            if (bundle != null) {
                // When the arguments already carry the document resource, no network request is
                // made.
                mDocumentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
                if (mDocumentResource != null) {
                    initCountDown(mDocumentResource.getPageRequireTime(), mDocumentResource.getPageCount(), mDocumentResource.getRealTime());
                } else {
                    request(bundle);
                }
            }
        }
    }

    private void request(Bundle bundle) {
        // 文档的逻辑
        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        if (resource == null || courseInfo == null) {
            return;
        }
        String courseNo = courseInfo.getCourseId();
        String resourceId = resource.getResourceId();
        // Only lesson documents trigger the fetch. For other types the label is never updated
        // here.
        if (resource.getType() == ResourceType.LESSON_DOCUMENT) {
            observableDocumentResource(
                    DocumentInfoVoStore.get(courseNo, resourceId, UCManagerUtil.getUserId()).network());
        }
    }

    /**
     * Observable 数据监听
     * @param observer
     */
    private void observableDocumentResource(Observable<DocumentInfoVo> observer){
        // The fetch runs on an IO thread and delivers on the main thread. That matters because
        // initCountDown touches views and, on first use, creates the Handler, which binds to the
        // thread it is created on.
        observer
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DocumentInfoVo>() {
                    @Override
                    public void call(DocumentInfoVo documentInfoVo) {
                        if (documentInfoVo!= null) {
                            int pageRequireTime = documentInfoVo.getPageRequireTime();
                            int pageCount = documentInfoVo.getPageCount();
                            int realTime = documentInfoVo.getRealTime();
                            initCountDown(pageRequireTime,pageCount,realTime);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so a failed fetch leaves the label as the layout defines
                    // it and starts no countdown.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 初始化倒计时
     * @param pageRequireTime
     * @param pageCount
     * @param realTime
     */
    private void initCountDown(int pageRequireTime, int pageCount,int realTime){
        // For example, 30 per page × 10 pages = 300. With realTime 120, lastTime becomes 180 and
        // the countdown starts.
        int allTime = pageRequireTime * pageCount;
        // A product of 0 means no time is required, and the label is not touched at all.
        if (allTime != 0){//学习需要时间不为空时显示剩余时间
            lastTime = allTime - realTime;//剩余时间
            if (requireTime!= null) {
                requireTime.setVisibility(View.GONE);
                if (lastTime > 0) {
                    requireTime.setVisibility(View.VISIBLE);
                    requireTime.setText(TimeUtils.formatRemainTime(lastTime));

                    // The handler is created lazily and reused. A tick still pending is replaced,
                    // so one countdown runs at a time.
                    if (countDownHandle == null) {
                        countDownHandle = new CountDownHandle();
                    }
                    countDownHandle.removeMessages(0);
                    countDownHandle.sendEmptyMessageDelayed(0, REFRESH_TIME_MILLIS);
                } else {
                    requireTime.setVisibility(View.VISIBLE);
                    requireTime.setText(R.string.ele_lesson_complete);
                }
            }

        }
    }

    /**
     * 倒计时Handle
     */
    private class CountDownHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Once the outer reference has been cleared, a message that still arrives changes
            // nothing.
            if (countDownHandle != null) {
                // The decrement happens before the check. With lastTime at 1, this tick brings it
                // to 0 and shows the completion text instead of 0 remaining.
                lastTime--;
                if (requireTime!= null) {
                    if (lastTime > 0) {
                        requireTime.setVisibility(View.VISIBLE);
                        requireTime.setText(TimeUtils.formatRemainTime(lastTime));

                        if(countDownHandle != null) {
                            countDownHandle.sendEmptyMessageDelayed(0, REFRESH_TIME_MILLIS);
                        }
                    } else {
                        // Clearing the reference ends the loop and also stops the attach listener
                        // from restarting it.
                        countDownHandle = null;
                        requireTime.setText(R.string.ele_lesson_complete);
                    }
                }
            }
        }
    }
}
