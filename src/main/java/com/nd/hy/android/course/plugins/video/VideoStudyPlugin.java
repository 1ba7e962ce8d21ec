/*
 * Records the stretches of a video that a logged-in user watches and uploads them as study
 * progress. Playback callbacks open a segment at a start position (ps, with wall-clock ts) and
 * close it at an end position (pe, te). Closed segments go into a shared queue. A background
 * VideoUploadTask drains that queue once per second and sends each drain as one request. A
 * ReportHandle timer splits long plays by closing and reopening the segment at a fixed interval,
 * and rules read once from the VideoResource extra data decide that interval: status CLOSE turns
 * recording off, and a missing status falls back to 30 seconds.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress;
import com.nd.hy.android.elearning.course.data.model.ProgressData;
import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.service.store.UploadNdrVideoProgressStore;
import com.nd.hy.android.platform.course.core.service.store.UploadVideoProgressStore;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频播放器默认学习进度上报实现
 */
@Deprecated
public class VideoStudyPlugin extends VideoPlugin {
    /**
     * Last value passed to setVideoProgressEnd; while false, the upload task leaves queued
     * segments in place and keeps polling.
     */
    private boolean canReport = true;
    /**
     * Trial length from the experience config, compared directly with the player position in
     * onVideoPause.
     */
    private Integer expLength;
    /**
     * Batches whose upload failed while playback was running; they move back into the main queue
     * at the next setVideoProgressEnd.
     */
    private List<StudyProgress> errorProgressInfoList = new ArrayList<StudyProgress>();
    private boolean isExperience;
    /**
     * Set by onBeforeVideoPlay so that onAfterVideoPlay opens a segment only for the play that
     * follows it.
     */
    private boolean isFirstPlay = false;
    /**
     * Becomes true once the VideoResource has been read, so the rules are parsed only once.
     */
    private boolean isReportRuleReday;
    /**
     * Keeps the upload loop alive while playback runs, even with an empty queue, and decides
     * whether failed batches are kept.
     */
    private boolean isVideoPlay;
    /**
     * Fallback timer interval in seconds, used when no report status is configured.
     */
    private final int defaultReportInterval = 30;

    /**
     * Splitting timer; it is non-null only while a timer is scheduled, which stops a second one
     * from being started.
     */
    private ReportHandle handler;
    /**
     * Empty defaults until onAppStart replaces them from the player arguments; the replacements
     * can be null, which the null checks on resource cover.
     */
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    private PlatformResource resource = new PlatformResource();
    /**
     * 记录当前学习进度信息
     */
    private StudyProgress studyProgressInfo;
    /**
     * This queue belongs to this instance, as does the upload task.
     */
    private List<StudyProgress> studyProgressInfoList = new ArrayList<StudyProgress>();

    /**
     * 是否开启上报ps,开启后每隔videoReportInterval上报一次
     */
    private Integer videoReportStatus;

    /**
     * Values of video_report_status: OPEN enables interval splitting, and CLOSE disables all
     * recording.
     */
    public static final int REPORT_STATUS_OPEN = 1;
    public static final int REPORT_STATUS_CLOSE = 0;

    /**
     * 上报间隔(秒)
     */
    private Integer videoReportInterval;

    /**
     * 上报异步任务
     */
    private VideoUploadTask videoUploadTask;

    public VideoStudyPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long startPosition) {
        // Consumed by onAfterVideoPlay so that the starting point is recorded once per play.
        isFirstPlay = true;

        initReportRule();

        return super.onBeforeVideoPlay(video, startPosition);
    }

    /**
     * 初始化上报规则
     */
    private void initReportRule() {

        // If the arguments or the VideoResource are missing, the flag stays false and the rules
        // are retried on the next play.
        if (!isReportRuleReday) {

            Bundle arguments = getVideoPlayer().getArguments();

            if (arguments != null) {
                VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());

                if (videoResource == null) {
                    return;
                }

                // Uses resource and courseInfo as last set by onAppStart, or their empty defaults
                // if that has not run.
                CourseCatalog.ExperienceConfig experience = ExperienceUtil.getExperienceConfig(resource, courseInfo);
                isExperience = ExperienceUtil.isCanExperience(experience);
                expLength = ExperienceUtil.getExpLength(experience);

                // Both values may be null: a null status means default reporting, and a null
                // interval means no timer when the status is OPEN.
                videoReportStatus = (Integer) videoResource.getExData().get("video_report_status");
                videoReportInterval = (Integer) videoResource.getExData().get("video_report_interval");

                isReportRuleReday = true;
            }
        }

    }

    @Override
    public void onAfterVideoPlay(Video video, long startPosition) {

        if (isFirstPlay) {
            // 记录当前播放时间
            setVideoProgressStart(startPosition);
        }

        isFirstPlay = false;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideoPlay = true;

        // A segment opened in onAfterVideoPlay or by a seek is kept; a resume after a pause, which
        // closed the segment, opens a new one here.
        if (studyProgressInfo == null) {
            // 记录当前播放时间
            setVideoProgressStart(getVideoPlayer().getTime());
        }

        // With a null status, the uploader and a timer start at the default interval. With OPEN,
        // the configured interval is used, but only if it is positive. Any other status starts
        // neither.
        if (videoReportStatus == null) {
            resetTask();
            if (handler == null) {
                handler = new ReportHandle();
                handler.sendEmptyMessageDelayed(0, defaultReportInterval * 1000);
            }
        } else if (videoReportStatus == REPORT_STATUS_OPEN) {
            resetTask();
            if (videoReportInterval != null && videoReportInterval > 0 && handler == null) {
                handler = new ReportHandle();
                handler.sendEmptyMessageDelayed(0, videoReportInterval * 1000);
            }
        }
    }

    @Override
    public void onVideoPause() {
        long curPosition = getVideoPlayer().getTime();
        // Example: with expLength 60000 and position 61000, the segment closes with reporting
        // allowed; in every other case reporting is held back and queued segments wait.
        boolean isCompleted = isExperience && expLength != null && expLength <= curPosition;

        // 仅当试看片段已看完时允许上报
        setVideoProgressEnd(curPosition, isCompleted);

        // Stopping before clearing turns any already queued timer message into a no-op.
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    /**
     * 视频播放结束时，以播放器时长与资源时长中的较大值作为结束点
     */
    @Override
    public void onVideoFinish(VideoState state) {
        long last = getVideoPlayer().getLength();
        // The resource duration is in seconds and is scaled to milliseconds before the comparison.
        // For example, a player length of 598000 and a duration of 600 give 600000, which
        // verificationTime keeps at 600 s.
        long duration = resource == null ? 0L : resource.getDuration() * 1000L;
        setVideoProgressEnd(Math.max(last, duration), true);
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onPlayError(VideoState state, ErrorInfo errorInfo) {
        super.onPlayError(state, errorInfo);
        // Only the timer stops here; any open segment stays open until the next end call.
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public boolean onBeforeVideoSeek(long to) {

        boolean isInterceptSeek = false;
        VideoPlayer videoPlayer = getVideoPlayer();
        long nowPlayPos = videoPlayer.getTime();

        // 云pc拖动处理：当前播放时间超过记录的可拖动位置时，以当前时间更新可拖动位置
        VideoResource resource = (VideoResource) videoPlayer.getArguments().getSerializable(VideoResource.class.getSimpleName());
        if (resource != null) {
            ExtendData extendData = resource.getExData();
            Object value = extendData.get("videoresource_drawable");
            // Seek limiting applies only when videoresource_drawable is present and false.
            // drawablePos holds the furthest allowed position in seconds and is pushed forward to
            // the current position. Example: stored 120 while playing at 150000 ms becomes 150; a
            // seek to 170000 then returns true, and a seek to 140000 returns false.
            if (value != null && !(Boolean) value) {
                value = extendData.get("videoresource_drawable_pos");
                if (value != null) {
                    long drawablePos = (long) value;
                    if (nowPlayPos > drawablePos * 1000) {
                        drawablePos = nowPlayPos / 1000;
                        extendData.put("videoresource_drawable_pos", drawablePos);
                    }

                    if (to > drawablePos * 1000) {
                        isInterceptSeek = true;
                    }
                }
            }
        }
        return isInterceptSeek;
    }

    @Override
    public void onVideoSeek(long toPosition) {
        // seek时先结束之前的记录，再从新位置开始记录
        setVideoProgressEnd(getVideoPlayer().getTime(), false);

        setVideoProgressStart(toPosition);
    }

    @Override
    public boolean onBeforeVideoPause() {
        return super.onBeforeVideoPause();
    }

    @Override
    public void onAppStart() {
        super.onAppStart();

        // Replaces the empty defaults; either field becomes null if its key is absent.
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {
            resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }

    }

    @Override
    public void onAppDestroy() {
        // 应用关闭时，结束最近一次的学习记录
        if (getVideo() != null) {
            // Closes at the video's last position with reporting allowed, so the final segment is
            // queued.
            setVideoProgressEnd(getVideo().getLastPosition(), true);

        }
        if (handler != null) {
            handler.stop();
            handler = null;
        }
    }

    /**
     * 记录上报开始点
     * @param ps 开始点时间(ms)
     */
    private synchronized void setVideoProgressStart(long ps) {
        // 此处考虑到未登录的情况
        if (!CourseUCManager.isUserLogin() || (videoReportStatus != null && videoReportStatus == REPORT_STATUS_CLOSE)) {
            return;
        }

        // Positions are truncated to whole seconds (12345 ms becomes 12) and then capped at the
        // resource duration; ts is in wall-clock seconds, so ps and ts start together.
        int pos = (int) (ps / 1000);
        pos = verificationTime(pos);
        studyProgressInfo = new StudyProgress();
        studyProgressInfo.setPs(pos);
        int startTime = (int) (System.currentTimeMillis() / 1000);
        studyProgressInfo.setTs(startTime);
    }

    /**
     * 记录上报结束点
     * @param pe 结束点时间(ms)
     * @param canReport 当前是否允许上报
     */
    private synchronized void setVideoProgressEnd(long pe, boolean canReport) {
        // Stored before the login and status checks, so it changes the upload gate even when
        // nothing is recorded.
        this.canReport = canReport;

        // 此处考虑到未登录的情况
        if (!CourseUCManager.isUserLogin() || (videoReportStatus != null && videoReportStatus == REPORT_STATUS_CLOSE)) {
            return;
        }

        if (studyProgressInfo != null) {
            int pos = (int) (pe / 1000);
            pos = verificationTime(pos);

            // A zero-length segment is not queued, but it is still cleared below.
            if (pos != studyProgressInfo.getPs()) {
                // A backward end is swapped so that ps < pe, and ts moves back by the same span.
                // Example: ps 100, ts 5000 and end 40 give ps 40, pe 100, ts 4940, te 5000. Going
                // forward, ps 100, ts 5000 and end 130 give pe 130, te 5030.
                if (pos < studyProgressInfo.getPs()) {
                    studyProgressInfo.setPe(studyProgressInfo.getPs());
                    studyProgressInfo.setPs(pos);
                    studyProgressInfo.setTe(studyProgressInfo.getTs());
                    studyProgressInfo.setTs(studyProgressInfo.getTs() - studyProgressInfo.getPe() + studyProgressInfo.getPs());
                } else {
                    studyProgressInfo.setPe(pos);
                    studyProgressInfo.setTe(studyProgressInfo.getTs() + studyProgressInfo.getPe() - studyProgressInfo.getPs());
                }

                // Locked on the list because the upload task copies and clears it on its own
                // thread. contains stops the same object being queued twice, and resetTask
                // restarts the uploader if it has exited.
                synchronized (studyProgressInfoList) {
                    if (!studyProgressInfoList.contains(studyProgressInfo)) {
                        studyProgressInfoList.add(studyProgressInfo);
                        resetTask();
                    }
                }

            }
            studyProgressInfo = null;
        }

        // Failed batches rejoin the queue here, so they are sent again with the next upload.
        if (errorProgressInfoList != null && !errorProgressInfoList.isEmpty()) {
            synchronized (studyProgressInfoList) {
                studyProgressInfoList.addAll(errorProgressInfoList);
            }
            errorProgressInfoList.clear();
        }

    }

    /**
     * 重启上报异步任务
     */
    private void resetTask() {
        // Only one task runs at a time; the task clears this field when its loop ends.
        if (videoUploadTask == null) {
            videoUploadTask = new VideoUploadTask();
            videoUploadTask.execute();
        }
    }

    /**
     * 定义异步线程,实现上报
     */
    private class VideoUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            // Keeps running while playback is on or data is waiting, and checks once per second.
            while (!studyProgressInfoList.isEmpty() || isVideoPlay) {

                if (canReport && !studyProgressInfoList.isEmpty()) {

                    // 复制最新上传进来的数据，清空队列
                    final List<StudyProgress> listReporting;
                    // This copies and clears under the shared list's own lock, as used by
                    // setVideoProgressEnd. Records queued during an upload go into the next batch.
                    synchronized (studyProgressInfoList) {
                        listReporting = new ArrayList<StudyProgress>(studyProgressInfoList);
                        studyProgressInfoList.clear();
                    }

                    // One request carries the whole batch, merged by UploadProgressUtil.
                    CourseVideoProgress request = new CourseVideoProgress();
                    request.setUserId(CourseUCManager.getUserId());
                    request.setCourseId(courseInfo.getCourseId());
                    request.setVideoId(resource == null ? null : resource.getResourceId());
                    ProgressData data = UploadProgressUtil.getProgressData(listReporting);
                    request.setProgressData(data);

                    Observable<String> observable = getObservableString(request);
                    // The upload is not awaited. The loop moves on while the request is in flight,
                    // and both outcomes are handled on the main thread.
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            MethodBridgeUtil.refreshAfterProgress(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showShort(R.string.ele_cs_upload_progress_failed);

                            // A failed batch is kept only while playing; after a pause or finish
                            // it is dropped.
                            if (isVideoPlay) {
                                errorProgressInfoList.addAll(listReporting);
                            }

                        }
                    });
                }

                Thread.sleep(1000); // 每1s检查上报
            }

            // Clearing the reference lets resetTask start a new task later. Only one upload task
            // runs at a time.
            videoUploadTask = null;
            return null;
        }
    }

    private Observable<String> getObservableString(CourseVideoProgress request) {
        // With no resource or an unsupported type, just(null) emits null to the success handler
        // without any network call, so the batch is treated as sent.
        if (resource == null) {
            return Observable.just(null);
        }
        ResourceType resourceType = resource.getType();

        if (resourceType == ResourceType.VIDEO) {
            UploadVideoProgressStore store = UploadVideoProgressStore.get(request);
            return store.network();
        } else if (resourceType == ResourceType.NDR_VIDEO) {
            UploadNdrVideoProgressStore store = UploadNdrVideoProgressStore.get(request);
            return store.network();
        }

        return Observable.just(null);

    }

    /**
     * 上报进度，校验，上报进度不能大于服务器界面拉取的时长
     * 
     * @param time 播放器播放结束时间(秒)
     */
    private int verificationTime(int time) {
        if (resource == null) {
            return time;
        }
        // The duration is in seconds. For example, time 605 with duration 600 returns 600 and
        // sends an error report, while time 590 returns 590.
        int serverDuration = (int) resource.getDuration();
        if (time > serverDuration) {

            uploadVerificationTimeMessage(time, serverDuration);

            return serverDuration;
        }
        return time;

    }

    /**
     * 上传上报时间超出实际时长的错误信息
     */
    private void uploadVerificationTimeMessage(int pe, int serverDuration) {

        // Collects the reported end, the server duration, and the player's own length and position
        // into one diagnostic text.
        VideoPlayer videoPlayer = getVideoPlayer();
        Video video = videoPlayer.getActiveVideo();

        String pes = "结束时间：" + pe + "\n";
        String serverDurations = "服务器发来的视频长度：" + serverDuration + "\n";
        String videoPlayerLength = "播放器获取的长度：" + videoPlayer.getLength() + "\n";
        String videoPlayerLengthTime = "播放器获取的当前播放时间：" + videoPlayer.getTime() + "\n";

        uploadErrorMessage(video, "上报时间超出实际：\n" + pes + serverDurations + videoPlayerLength + videoPlayerLengthTime);

    }

    /**
     * 上传错误信息
     */
    private void uploadErrorMessage(Video video, String message) {
        // Any exception while building or sending the report is only logged, so progress recording
        // carries on.
        try {
            String videoUrl = video.getVideoUrl();
            String videoTitle = video.getTitle();
            String videoId = video.getVideoId();
            UploadErrorMessage uploadErrorMessage = new UploadErrorMessage();
            uploadErrorMessage.errorMessage = new ErrorMessage();
            uploadErrorMessage.errorMessage.message = message;
            uploadErrorMessage.resourceMessage = MessageBuilder.buildResourceMessage(
                    com.nd.hy.android.error.log.model.ResourceType.VIDEO, videoTitle, videoId, videoUrl);
            uploadErrorMessage.requestMessage = MessageBuilder.buildRequestMessage(videoUrl, "", "", "");
            NotificationService.get(getAppId()).onVideoError(uploadErrorMessage);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, here the one
     * calling onVideoPlayStart.
     */
    private class ReportHandle extends Handler {
        private boolean isRun = true;

        /**
         * 停止上报
         */
        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Checking the outer handler field as well makes messages from a cleared timer do
            // nothing.
            if (isRun && handler != null && getVideoPlayer() != null) {
                // 记录当前播放时间
                if (studyProgressInfo != null) {
                    // Closing and reopening at the same position splits a long play into
                    // interval-sized segments, each queued with reporting allowed.
                    long posTime = getVideoPlayer().getTime();
                    // 结束当前记录
                    setVideoProgressEnd(posTime, true);
                    // 开启新的记录
                    setVideoProgressStart(posTime);
                }

                // Reschedules itself through the outer field, using the default interval when no
                // status is set and the configured one otherwise.
                if (videoReportStatus == null) {
                    handler.sendEmptyMessageDelayed(0, defaultReportInterval * 1000);
                } else {
                    handler.sendEmptyMessageDelayed(0, videoReportInterval * 1000);
                }

            }

        }
    }
}
