/*
 * Keeps a course video moving on to the next lesson: after a video ends it shows a countdown tip
 * and then opens the next catalog resource, or opens it at once when the page is in the
 * background. The current resource and course info come from the player's argument bundle in
 * onAppStart, and onCreated uses them to find the previous and next resources in the catalog, so
 * that order matters. On first play it builds a notification model of titles and a cover bitmap
 * loaded off the main thread. That model backs a playback notification shown whenever the page is
 * not in front. The exported methods let other components open the neighbouring resources or read
 * the player, app id, notification model and course info.
 */
package com.nd.hy.android.course.plugins.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.CourseShowVideoResource;
import com.nd.hy.android.course.plugins.helper.NotificationHelper;
import com.nd.hy.android.course.plugins.helper.NotifyBroadcastReceiver;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.player.listener.FrontChangeService;
import com.nd.hy.android.platform.course.core.player.listener.OnFrontChangeListener;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.plugin.frame.utils.front.ActivityIsFrontUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureExtListener;
import com.nd.sdp.ele.android.video.core.listener.OnPostVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnProjectListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class NextResourcePlugin extends VideoPlugin implements RxTimer.OnChangeListener,
                                                              OnGestureExtListener,
                                                              OnFrontChangeListener,
                                                              OnPostVideoListener,
                                                              OnProjectListener {

    /**
     * Seconds the auto-next countdown starts from, passed to RxTimer as its base second.
     */
    private static final int COUNT_DOWN_TIME = 10;

    /**
     * Running auto-next countdown, or null when none runs; destroyTimer clears it before each new
     * start.
     */
    private RxTimer          mTimer;
    /**
     * Neighbours of resource in the flattened catalog, set in initData; they stay null when there
     * is none or no catalog came back.
     */
    private PlatformResource lastResource;
    private PlatformResource nextResource;
    /**
     * Resource now playing, read from the player arguments in onAppStart.
     */
    private PlatformResource resource;

    /**
     * Notification data for the current video, created on first play and handed out through the
     * bridge.
     */
    private CourseShowVideoResource courseVideoResource;

    private PlatformCourseInfo courseInfo;
    /**
     * Pending cover image load, unsubscribed on app destroy and front destroy.
     */
    private Subscription coverSubscription;

    private TextView mTvNext;

    public NextResourcePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // Arguments are keyed by each class's simple name, the same keys VideoCourseMenuPlugin
        // reads.
        if (getVideoPlayer() != null) {
            Bundle arguments = getVideoPlayer().getArguments();
            if (arguments != null) {
                resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
                courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
        }
        // Makes the @ExportMethod methods reachable through MethodBridge; onAppDestroy and
        // onFrontDestroy undo it.
        MethodBridge.registerAnnotatedClass(this);

        // 初始化前后台页面回调
        FrontChangeService.newInstance(getAppId());
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Stops a pending countdown so it cannot open the next resource after teardown.
        destroyTimer();
        if (coverSubscription != null) {
            coverSubscription.unsubscribe();
        }
        MethodBridge.unregisterAnnotatedClass(this);

        FrontChangeService.get().stopNotificationService();
        if (getContext() != null) {
            NotifyBroadcastReceiver.get().stop(getContext());
        }
        NotificationHelper.clearNotification();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        // initView binds mTvNext before any countdown can write to it; initData needs the resource
        // read in onAppStart.
        initData();
    }

    private void initData() {
        // The lesson's study page answers the same call with its own chapter tree: that gives no catalog
        Object catalog = MethodBridge.call("com.nd.hy.android.platform.course.GetCatalog");
        if (resource != null && catalog instanceof PlatformCatalog) {
            // Flattens the catalog tree into one ordered list, so the neighbours of resource can
            // be found in it.
            List<PlatformResource> platformResources = NextResourceHelper.convertToResourceItems((PlatformCatalog) catalog);
            nextResource = NextResourceHelper.findNextResourceBy(resource, platformResources);
            lastResource = NextResourceHelper.findLastResourceBy(resource, platformResources);
        }
    }

    private void initView() {
        mTvNext = (TextView) findViewById(R.id.tv_next_tip);
        // The tip stays hidden until onPostVideoFinish starts a countdown.
        hide();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    /**
     * Opens the following resource through the platform bridge, or shows a toast when there is
     * none. It runs when the countdown reaches zero, when the page goes to the background
     * mid-countdown, when a video ends in the background, and on bridge calls. Before opening, it
     * logs analytics with the current, next and course ids.
     */
    @ExportMethod(name = "com.nd.hy.android.course.fragment.openNextResource")
    private void openNextResource() {
        if (nextResource == null) {
            ToastUtil.showShort(R.string.ele_course_no_next_resource);
        } else {
            if (resource != null) {
                CourseAnalyticsUtil.ele2CourseNextResourceAuto(resource.getResourceId(), nextResource.getResourceId(), courseInfo.getCourseId());
                MethodBridge.call("com.nd.hy.android.platform.course.openResource", nextResource, 0);
            }
        }
    }

    // 视频是否可后台播
    private boolean isBgPlay() {

        // Background play needs the course flag "videoBackground" set to true and the projecting
        // plugin hidden. A missing flag or course info counts as false.
        if (courseInfo == null) {
            return false;
        }
        Boolean test = (Boolean) courseInfo.getExData()
                                           .get("videoBackground", Boolean.class);
        boolean isProjecting = PluginUtil.getPlugin(getAppId(), "@+id/plt_vd_projecting")
                                         .isVisible();
        if (isProjecting || (test == null || !test)) {
            return false;
        }
        return true;
    }

    /**
     * Opens the previous resource in the same way, without logging analytics.
     */
    @ExportMethod(name = "com.nd.hy.android.course.fragment.openLastResource")
    private void openLastResource() {
        if (lastResource == null) {
            ToastUtil.showShort(R.string.ele_course_no_last_resource);
        } else {
            MethodBridge.call("com.nd.hy.android.platform.course.openResource", lastResource, 0);
        }
    }

    /**
     * Restarts the countdown. Destroying the old timer first leaves a single timer driving
     * onChange, with this plugin as its listener and COUNT_DOWN_TIME as its base.
     */
    private void startTimer() {
        destroyTimer();
        mTimer = RxTimer.create()
                        .setBaseSecond(COUNT_DOWN_TIME)
                        .setDirection(1)
                        .setInvokeChangeOnStart(true)
                        .setOnChangeListener(NextResourcePlugin.this)
                        .start();
    }

    /**
     * Exported accessors let bridge callers read this plugin's player, app id, notification model
     * and course info.
     */
    @ExportMethod(name = "com.nd.hy.android.course.fragment.getVideoPlayer")
    private VideoPlayer videoPlayer() {
        return getVideoPlayer();
    }

    @ExportMethod(name = "com.nd.hy.android.course.fragment.getAppId")
    private String appId() {
        return getAppId();
    }

    @ExportMethod(name = "com.nd.hy.android.course.fragment.getVideoResource")
    private CourseShowVideoResource getVideoResource() {
        // Null until the first onBeforeVideoPlay.
        return courseVideoResource;
    }

    @ExportMethod(name = "com.nd.hy.android.course.fragment.getCourseInfo")
    private PlatformCourseInfo getCourseInfo() {
        return courseInfo;
    }

    /**
     * Before each play it cancels any auto-next countdown and its tip, starts the notification
     * receiver, and builds the notification model the first time.
     */
    @Override
    public boolean onBeforeVideoPlay(Video video, long resumePosition) {
        destroyTimer();
        hide();
        // 开启通知服务
        if (getContext() != null) {
            NotifyBroadcastReceiver.get().start(getContext());
        }
        initVideoResource();
        return super.onBeforeVideoPlay(video, resumePosition);
    }

    private void initVideoResource() {
        // Built once per plugin, so later plays reuse the titles and the loaded cover.
        if (courseVideoResource != null) {
            return;
        }
        courseVideoResource = new CourseShowVideoResource();
        if (getVideoPlayer() != null) {
            Bundle arguments = getVideoPlayer().getArguments();
            if (arguments != null) {
                VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());
                if (videoResource != null) {
                    courseVideoResource.setResourceCoverUrl(videoResource.getCoverUrl());
                }
            }
        }
        if (courseInfo != null) {
            courseVideoResource.setCourseTitle(courseInfo.getTitle());
        }
        if (resource != null) {
            courseVideoResource.setResourceTitle(resource.getTitle());
        }
        // The cover is fetched only when a URL exists; otherwise the notification has no bitmap.
        if (!TextUtils.isEmpty(courseVideoResource.getResourceCoverUrl())) {
            getVideoCover();
        }

    }

    /**
     * Shows the playback notification only when the activity is not in front, background play is
     * allowed and the context is an Activity. It runs on play start, pause, finish and front
     * pause, and again when the cover arrives, so the image shows up.
     */
    private void showNotification() {
        if (!ActivityIsFrontUtil.get(getActivity()).isFront()) {
            if (isBgPlay()) {
                Context context = getContext();
                if (context instanceof Activity) {
                    NotificationHelper.showNotifyManager(getVideoPlayer(), courseVideoResource, (Activity) context);
                }
            }
        }
    }

    @Override
    public void onVideoFinish(VideoState currentState) {
        super.onVideoFinish(currentState);
        showNotification();
    }

    private void getVideoCover() {
        // Loads the cover as a 500x500 bitmap with a blocking Glide get on the io scheduler, then
        // stores it and refreshes the notification on the main thread. An interrupted or failed
        // load emits null, so the notification is still refreshed, just without a cover.
        coverSubscription = Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {

                Bitmap coverBitmap = null;
                try {
                    if (getContext() != null) {
                        coverBitmap = Glide.with(getContext())
                                           .load(courseVideoResource.getResourceCoverUrl())
                                           .asBitmap().into(500, 500)
                                           .get();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return Observable.just(coverBitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                courseVideoResource.setResourceCoverBitmap(bitmap);
                showNotification();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        showNotification();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        showNotification();
    }

    @Override
    public void onChange(long timeSeconds, String message) {
        // Puts the remaining seconds into the tip text each time the timer reports a change.
        mTvNext.setText(AppContextUtil.getString(R.string.ele_course_plt_auto_next_tip, timeSeconds));

        // At zero or below, the next resource opens and the tip hides.
        if (timeSeconds <= 0) {
            openNextResource();
            hide();
        }
    }

    /**
     * A tap cancels the countdown and hides the tip; it returns false, so the tap is not reported
     * as consumed.
     */
    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        destroyTimer();
        hide();
        return false;
    }

    @Override
    public boolean onGestureDoubleTab(MotionEvent e) {
        return false;
    }

    @Override
    public void onGestureStart(MotionEvent downEvent) {

    }

    @Override
    public boolean onGestureProgress(MotionEvent start, MotionEvent touching, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onGestureEnd(MotionEvent e) {

    }

    /**
     * Back in front, it reposts AfterOpenResource for the current resource and removes the
     * notification, since the page is visible again.
     */
    @Override
    public void onFrontResume() {
        if (resource != null) {
            EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource", resource);
        }
        NotificationHelper.clearNotification();
    }

    /**
     * Going to the background while the tip is visible, that is during a countdown, skips the rest
     * of the countdown and opens the next resource at once.
     */
    @Override
    public void onFrontPause() {
        if (isVisible()) {
            destroyTimer();
            openNextResource();
        }

        showNotification();
    }

    /**
     * Releases the cover load, bridge registration, notification service, receiver and
     * notification, as onAppDestroy does, apart from the timer.
     */
    @Override
    public void onFrontDestroy() {
        if (coverSubscription != null) {
            coverSubscription.unsubscribe();
        }
        MethodBridge.unregisterAnnotatedClass(this);
        FrontChangeService.get().stopNotificationService();
        if (getContext() != null) {
            NotifyBroadcastReceiver.get().stop(getContext());
        }
        NotificationHelper.clearNotification();
    }

    /**
     * After a video finishes, auto-next runs only when a next resource exists, the course flag
     * videoPlayNext is true and the current resource is known. In front it shows the tip and
     * starts the countdown; in the background it opens the next resource directly.
     */
    @Override
    public void onPostVideoFinish() {
        Boolean test = courseInfo == null ? null : (Boolean) courseInfo.getExData()
                                           .get("videoPlayNext", Boolean.class);
        if (nextResource != null && test != null && test && resource != null) {
            if (ActivityIsFrontUtil.get(getActivity()).isFront()) {
                show();
                startTimer();
            } else {
                openNextResource();
            }
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registers the annotated event receivers while the plugin is loaded; onUnLoad removes
        // them.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onProjectManualExit() {

    }

    @Override
    public void onProjectConnectSuccess() {

    }

    @Override
    public void onProjectExit() {

    }

    @Override
    public void onProjectPlaying() {

    }

    @Override
    public void onProjectPause() {

    }

    @Override
    public void onProjectZoomOut() {

    }

    @Override
    public void onProjectSeek(long to) {

    }

    @Override
    public void onProjectStartConnect() {
        // 点击投屏后,清理通知
        NotificationHelper.clearNotification();
    }
}
