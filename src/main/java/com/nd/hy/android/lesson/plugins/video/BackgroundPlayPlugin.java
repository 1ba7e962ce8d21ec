/*
 * Video-player plugin that keeps playback reachable from a system notification when the app is not
 * in front, but only if the course's project settings enable "video_background". At app start it
 * reads the course and resource from the player arguments and registers its @ExportMethod methods
 * with MethodBridge. Other components can then fetch the player, app id, course info and
 * notification resource, or open the next or previous resource, by name. Before playback, when
 * enabled, it starts the screen-off monitor and notification receiver and builds the notification
 * resource once, loading its cover bitmap on an IO thread. Play, pause and front-pause callbacks
 * show the notification, front-resume clears it, and both destroy callbacks tear everything down.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.views.common.FrontChangeService;
import com.nd.hy.android.lesson.core.views.common.OnFrontChangeListener;
import com.nd.hy.android.lesson.model.LessonShowVideoResource;
import com.nd.hy.android.lesson.plugins.helper.NotificationHelper;
import com.nd.hy.android.lesson.plugins.helper.NotifyBroadcastReceiver;
import com.nd.hy.android.lesson.plugins.helper.ScreenOffMonitor;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.plugin.frame.utils.front.ActivityIsFrontUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class BackgroundPlayPlugin extends VideoPlugin implements OnFrontChangeListener {

    /**
     * Built once by initVideoResource on the first enabled play and null until then; handed to the
     * notification and to the exported getVideoResource.
     */
    private LessonShowVideoResource courseVideoResource;
    private PlatformCourseInfo courseInfo;
    private PlatformResource resource;
    /**
     * Kept so a pending cover load can be cancelled on destroy.
     */
    private Subscription coverSubscription;

    public BackgroundPlayPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }


    @Override
    public void onAppStart() {
        super.onAppStart();
        // Arguments are keyed by simple class names. With no bundle, resource and courseInfo stay
        // null, and isBgPlay then returns false.
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
        // Makes the @ExportMethod methods below callable by name; both destroy paths unregister
        // them.
        MethodBridge.registerAnnotatedClass(this);
        // Creates the front-change service for this app id; both destroy paths stop its
        // notification service.
        FrontChangeService.newInstance(getAppId());
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Cancels a pending cover load so its main-thread callback no longer shows a notification
        // after teardown.
        if (coverSubscription != null) {
            coverSubscription.unsubscribe();
        }
        MethodBridge.unregisterAnnotatedClass(this);
        FrontChangeService.get().stopNotificationService();
        // Without a context, the monitors and the notification are left as they are; the bridge
        // and service are released above regardless.
        Context context = getContext();
        if (context == null) {
            return;
        }
        ScreenOffMonitor.get().stop(context);
        NotifyBroadcastReceiver.get().stop(context);
        NotificationHelper.clearNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while resumed and is paired with the unregistration in onPause.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }


    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.openNextResource")
    private void openNextResource() {
        PlatformResourceVo res = NextResourceHelper.findNextResource(resource, courseInfo);
        // With no next resource found, nothing happens.
        if (res != null) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(res), 0);
        }
    }

    private boolean isBgPlay() {
        // True only with course info present, the "courseinfo_project_settings" key present and
        // "video_background" enabled; a missing key means background play is off.
        if (courseInfo == null) {
            return false;
        }
        ExtendData extendData = courseInfo.getExData();

        return extendData.containsKey("courseinfo_project_settings") && MapPlatformUtil.isProjectSettingEnabled((List) extendData.get("courseinfo_project_settings"), "video_background");
    }


    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.openLastResource")
    private void openLastResource() {
        PlatformResourceVo res = NextResourceHelper.findLastResource(resource, courseInfo);
        if (res != null) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(res), 0);
        }
    }

    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.getVideoPlayer")
    private VideoPlayer videoPlayer() {
        // Exported so other components can reach this plugin's player and app id through
        // MethodBridge without holding the plugin.
        return getVideoPlayer();
    }


    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.getAppId")
    private String appId() {
        return getAppId();
    }

    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.getVideoResource")
    private LessonShowVideoResource getVideoResource() {
        // Returns null until background play has been initialised by a play.
        return courseVideoResource;
    }

    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.getCourseInfo")
    private PlatformCourseInfo getCourseInfo() {
        return courseInfo;
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long position) {
        // 播放前初始化资源信息
        if (isBgPlay() && getContext() != null) {
            Context context = getContext();
            // These start on every enabled play, while initVideoResource only builds the resource
            // the first time.
            ScreenOffMonitor.get().start(context);
            NotifyBroadcastReceiver.get().start(context);
            initVideoResource();
        }
        // The result is always super's, so this plugin never blocks playback itself.
        return super.onBeforeVideoPlay(video, position);
    }

    private void initVideoResource() {
        // Built once, so later plays reuse the same titles and cover even if the arguments change.
        if (null != this.courseVideoResource) {
            return;
        }

        this.courseVideoResource = new LessonShowVideoResource();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // The cover URL comes from the VideoResource argument; without it, no cover is loaded.
            VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource != null) {
                this.courseVideoResource.setResourceCoverUrl(videoResource.getCoverUrl());
            }
        }

        // Each title is copied only when its source is present; otherwise that title stays unset.
        PlatformCourseInfo tmp = this.courseInfo;
        if (tmp != null) {
            this.courseVideoResource.setCourseTitle(tmp.getTitle());
        }
        PlatformResource tmpPR = this.resource;
        if (tmpPR != null) {
            this.courseVideoResource.setResourceTitle(tmpPR.getTitle());
        }

        // With no cover URL, no load starts, and the notification appears later from the play,
        // pause and front-pause callbacks without a bitmap.
        if (!TextUtils.isEmpty(this.courseVideoResource.getResourceCoverUrl())) {
            getVideoCover();
        }
    }

    private void showNotification() {
        // 非置前且开启后台播放显示托盘
        if (!ActivityIsFrontUtil.get(getActivity()).isFront() && isBgPlay()) {
            // Uses the resource built in initVideoResource, so this relies on an enabled play
            // having run first.
            NotificationHelper.showNotifyManager(getContext(), getVideoPlayer(), this.courseVideoResource);
        }
    }

    private void getVideoCover() {
        // Glide's get() blocks, so the load runs inside defer on the IO scheduler and the result
        // is handled on the main thread, where the notification is updated.
        coverSubscription = Observable
                .defer(new Func0<Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call() {
                        Bitmap bitmap = null;
                        try {
                            Context context = getContext();
                            if (context != null) {
                                // Requests a 500 by 500 bitmap. Interruption or a failed load
                                // leaves bitmap null, and null is still emitted, so the
                                // notification is shown without a cover.
                                bitmap = Glide.with(context)
                                        .load(courseVideoResource.getResourceCoverUrl()).asBitmap()
                                        .into(500, 500).get();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }

                        return Observable.just(bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // Stores the cover first, then re-shows the notification so it picks the
                        // cover up.
                        courseVideoResource.setResourceCoverBitmap(bitmap);
                        showNotification();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Other errors in the chain are only logged; the notification is not shown
                        // from here.
                        Log.w("getResourceCoverUrl", "error", throwable);
                    }
                });
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        // Play start and pause both refresh the notification, and showNotification skips it while
        // the activity is in front.
        showNotification();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        showNotification();
    }



    @Override
    public void onFrontResume() {
        // Posts the current resource on every return to front, before the context check, so the
        // event is sent even without a context.
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource",resource);
        Context context = getContext();
        if (context == null) {
            return;
        }
        NotificationHelper.clearNotification();
    }

    @Override
    public void onFrontPause() {
        // Going to the background shows the notification when background play is enabled.
        showNotification();
    }

    @Override
    public void onFrontDestroy() {
        // Same teardown as onAppDestroy, without calling super.
        if (coverSubscription != null) {
            coverSubscription.unsubscribe();
        }
        MethodBridge.unregisterAnnotatedClass(this);
        FrontChangeService.get().stopNotificationService();
        Context context = getContext();
        if (context == null) {
            return;
        }
        ScreenOffMonitor.get().stop(context);
        NotifyBroadcastReceiver.get().stop(context);
        NotificationHelper.clearNotification();
    }
}
