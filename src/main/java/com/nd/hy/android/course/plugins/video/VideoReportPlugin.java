/*
 * Reports video watch progress for a course resource through the AbsVideoReportPlugin hooks. It
 * reads the resource, course info and VideoResource from the player's argument Bundle, and turns
 * the video's extra data into a reporting switch and an interval. It opens a session per course
 * resource and uploads progress lists with that session id. Lists that were not reported are
 * stored in a DBflow table keyed by course, user and resource, then read back and deleted on the
 * next init. EventBus events swap in an updated catalog entry and report a full-length segment
 * when DLNA projection connects.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.course.utils.ReportLogUtil;
import com.nd.hy.android.course.utils.SessionUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress_Table;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class VideoReportPlugin extends AbsVideoReportPlugin {

    /**
     * Interval in seconds, used when the video's extra data holds no Integer under
     * "video_report_interval".
     */
    private static final int DEFAULT_REPORT_INTERVAL = 30;
    /**
     * 当前播放资源
     */
    private PlatformResource resource       = new PlatformResource();

    /**
     * 当前课程信息
     */
    private PlatformCourseInfo courseInfo   = new PlatformCourseInfo();

    /**
     * 视频资源
     */
    private VideoResource videoResource;

    /**
     * 上报打开状态
     */
    private int videoReportStatus           = 1;

    /**
     * 视频上报间隔,单位秒，默认30秒
     */
    private int videoReportInterval         = DEFAULT_REPORT_INTERVAL;

    /**
     * 会话Id
     */
    private SessionUtil sessionUtil;


    /**
     * 强制上传标识
     */
    private boolean forceRefresh;

    /**
     * refresh标识
     */
    private boolean   needRefresh;


    public VideoReportPlugin(PluginContext mContext, PluginEntry mEntry) {
        super(mContext, mEntry);
    }


    @Override
    protected void initResourceInfo() {
        // 获取当前播放视频对应的资源
        if (getVideoPlayer() != null) {
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle != null) {
                // Either value becomes null when the Bundle lacks that key, which replaces the
                // empty default objects; this is why later methods null-check resource and
                // courseInfo.
                resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                courseInfo  = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                if (courseInfo != null) {
                    // Only a Boolean under "courseinfo_sequential" sets needRefresh; with it set,
                    // each successful upload calls MethodBridgeUtil.refreshAfterProgress(true).
                    // Any other value leaves it false.
                    Object object = courseInfo.getExData().get("courseinfo_sequential");
                    if (object instanceof Boolean) {
                        needRefresh = (Boolean) object;
                    }
                }
            }
        }
    }

    @Override
    protected synchronized void initErrorList(final List<VideoProgress> list) {
        super.initErrorList(list);
        // Without both course and resource there is no key for the stored row, so only the base
        // class state is set up.
        if (courseInfo == null || resource == null) {
            return;
        }
        //获取上一次异常上报
        Observable.defer(new Func0<Observable<CourseResourceProgress>>() {
            @Override
            public Observable<CourseResourceProgress> call() {
                CourseResourceProgress temp = new Select().from(CourseResourceProgress.class)
                        .where(CourseResourceProgress_Table.course_id.eq(courseInfo.getCourseId()),
                                CourseResourceProgress_Table.user_id.eq(CourseUCManager.getUserId()),
                                CourseResourceProgress_Table.resource_id.eq(resource.getResourceId()))
                        .querySingle();
                if(temp != null) {
                    DbflowBrite.delete(temp);
                }
                // Emits null when no row matches; the subscriber below returns early on it.
                return Observable.just(temp);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseResourceProgress>() {
                               @Override
                               public void call(CourseResourceProgress progress) {
                                   if (progress == null) {
                                       return;
                                   }
                                   if (progress.getList() != null) {
                                       // Takes the same monitor as the synchronized methods,
                                       // because this callback runs later on the main thread,
                                       // outside initErrorList's lock.
                                       synchronized (VideoReportPlugin.this) {
                                           list.addAll(progress.getList());
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("VideoReportPlugin", "saveErrorList:" + throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    protected synchronized void saveErrorList(final List<VideoProgress> list) {
        super.saveErrorList(list);
        if (courseInfo == null || resource == null) {
            return;
        }

        //保存未上报成功的数据
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                CourseResourceProgress temp = new CourseResourceProgress();
                temp.setCourseId(courseInfo.getCourseId());
                temp.setUserId(CourseUCManager.getUserId());
                temp.setList(list);
                temp.setResourceId(resource.getResourceId());
                temp.setResourceType(resource.getOriginalType());
                temp.setSessionId(sessionUtil.getSessionId());
                DbflowBrite.save(temp);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean b) {}
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("VideoReportPlugin", "saveErrorList:" + throwable.getMessage());
                            }
                        }
                );

    }

    @Override
    protected void initReportRule() {
        if (getVideoPlayer() != null) {
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle != null) {
                videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            }

            if (videoResource != null) {
                // A value of 1 turns reporting on (see isOpenReport); any other Integer turns it
                // off, and non-Integer values keep the default of 1.
                Serializable status = videoResource.getExData().get("video_report_status");
                if (status instanceof Integer) {
                    videoReportStatus = (int) status;
                }
                Serializable interval = videoResource.getExData().get("video_report_interval");
                if (interval instanceof Integer) {
                    videoReportInterval = (int) interval;
                }
            }
        }
    }

    @Override
    protected void initSession() {
        if (canReportProgress() && courseInfo != null) {
            // The SessionUtil is built once and reused, seeded with the video's own session id
            // when a VideoResource exists. initSessionAsync still runs on every call.
            if(sessionUtil == null) {
                sessionUtil = new SessionUtil(courseInfo.getCourseId(), resource.getResourceId(), resource.getOriginalType()
                        , videoResource == null ? null : videoResource.getSessionId());
            }
            // Skipped entirely when reporting is off, the user is logged out or the resource is
            // finished.
            sessionUtil.initSessionAsync();
        }
    }

    @Override
    protected long getReportInterval() {
        // Returns 0 when reporting is off; otherwise it returns the configured seconds, e.g. 30 by
        // default.
        if (!isOpenReport()) {
            return 0;
        }
        return videoReportInterval;
    }

    /**
     * 是否开启上报
     */
    private boolean isOpenReport() {
        return 1 == videoReportStatus;
    }

    /**
     * 是否未完成学习
     */
    private boolean isStudyNotFinish() {
        // A null resource counts as finished, so canReportProgress returns false.
        return resource != null && resource.getStatus() != ResourceStatus.FINISH;
    }

    @ReceiveEvents(name = "com.nd.sdp.android.e-course.catalogUpdate")
    public void onCatalogUpdate(PlatformCatalog catalog) {
        if (resource != null) {
            // Replaces the resource with its entry in the updated catalog, so later status and
            // duration checks use fresh values; keeps the old one when no match is found.
            PlatformResource chapter = NextResourceHelper.findCurrentResource(catalog, resource);
            if (chapter != null) {
                resource = chapter;
            }
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration enables the @ReceiveEvents methods; onUnLoad removes it so a plugin that is
        // no longer loaded gets no events.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    protected long getVideoLength() {
        // The catalog duration is used first. Otherwise the player length is divided by 1000 with
        // integer division: 125400 becomes 125.
        long duration = resource == null ? 0 : resource.getDuration();
        if (duration > 0) {
            return duration;
        }
        return getLength() / 1000;
    }

    @Override
    protected boolean canReportProgress() {
        return CourseUCManager.isUserLogin() && isOpenReport() && isStudyNotFinish();
    }

    @Override
    public void onAppDestroy() {
        forceRefresh = true;
        super.onAppDestroy();
    }

    @Override
    public void onVideoFinish(VideoState state) {
        forceRefresh = true;
        super.onVideoFinish(state);
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {
        // Checked again at send time because login, switch or status may have changed since
        // scheduling.
        if (!canReportProgress()) {
            return;
        }

        List<StudyProgress> studyProgressList = UploadProgressUtil.convertProgress(reportList);
        try {
            ServiceManager.getUserDataApi()
                    .uploadVideoProgress(sessionUtil.getSessionId(), sessionUtil.getSessionId(), resource.getResourceId(), UploadProgressUtil.getProgressData(studyProgressList))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                @Override
                public void call(String reportResult) {
                    if (needRefresh) {
                        // Runs before the listener, and only for courses flagged sequential in
                        // initResourceInfo.
                        MethodBridgeUtil.refreshAfterProgress(true);
                    }
                    if (onReportListener != null) {
                        onReportListener.onReportSuccess();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (onReportListener != null) {
                        // Failures go to the listener and are logged with the list that was sent.
                        onReportListener.onReportFail(true);
                    }
                    ReportLogUtil.logError(courseInfo.getCourseId(), true, reportList, throwable);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building the request, before any subscription. These
            // report failure the same way but are not logged.
            if (onReportListener != null) {
                onReportListener.onReportFail(true);
            }
        }
    }

    @Override
    public boolean onBeforeVideoSeek(long p) {
        // Never changed, so every path that does not return early ends by returning false.
        boolean fastForward = true;

        // 免费资源截取时间
        final String KEY_VIDEO_DRAWABLE = "videoresource_drawable";
        final String KEY_VIDEO_DRAWABLE_POS = "videoresource_drawable_pos";
        VideoPlayer videoPlayer = getVideoPlayer();
        long curPos = videoPlayer != null ? videoPlayer.getTime() : 0;
        if (videoResource != null) {
            ExtendData ExData = videoResource.getExData();
            Object drawableObj = ExData.get(KEY_VIDEO_DRAWABLE);

            try {
                // The cutoff applies only when the flag is a Boolean false; an absent or
                // non-Boolean flag skips it.
                boolean drawable = drawableObj instanceof Boolean && !(boolean) drawableObj;
                if (drawable) {
                    Object drawablePosObj = ExData.get(KEY_VIDEO_DRAWABLE_POS);
                    if (drawablePosObj != null) {
                        // The cutoff is stored in seconds and compared against millisecond
                        // positions. A non-numeric value throws NumberFormatException, which is
                        // caught, so the method returns false.
                        long drawablePos = Long.parseLong(drawablePosObj.toString());
                        // 误差
                        if (curPos > (drawablePos * 1000)) {
                            // If playback is already past the cutoff, the cutoff moves up to the
                            // current second and is written back. For example, cutoff 60 with
                            // curPos 65300 becomes 65.
                            drawablePos = curPos / 1000;
                            ExData.put(KEY_VIDEO_DRAWABLE_POS, drawablePos);
                        }
                        // p is in milliseconds. With cutoff 65, p = 70000 returns true, while p =
                        // 50000 falls through to false.
                        if (p > (drawablePos * 1000)) {
                            return true;
                        }
                    }
                }
            } catch (NumberFormatException ignore) {

            }
        }

        return !fastForward;
    }

    @ReceiveEvents(name = "EVENT_DLNA_PROJECTION_CONNECT_SUCCESS")
    public void onProjectionPlaying() {
        // Builds a single segment from 0 to the full length. With length 300 and ts 1000, te is
        // 1300.
        List<VideoProgress> list = new ArrayList<>();
        VideoProgress progress = new VideoProgress();
        progress.setPs(0);
        progress.setPe((int) getVideoLength());
        progress.setTs(System.currentTimeMillis() / 1000);
        progress.setTe(progress.getTs() + progress.getPe());
        list.add(progress);
        // No listener is passed, so the outcome is not fed back to the base class queue; nothing
        // is sent when canReportProgress is false.
        reportProgress(list, null);
    }
}
