/*
 * Tracks which stretches of a video the logged-in user actually watched and uploads them in
 * batches as study progress. Player callbacks open a StudyProgress segment at a start position and
 * close it on pause, seek, finish, page exit or each timer tick, pushing closed segments onto a
 * shared queue. A background upload task drains that queue about once a second while it is
 * non-empty or the video is playing, sending the segments MAC-signed together with the session ids
 * held by a ReportSessionHelper. The report switch and interval come from the VideoResource in the
 * player arguments: a missing switch means a cut every 30 seconds, while a closed switch stops
 * segments from being recorded. Failed uploads wait in a separate list and are merged back into
 * the queue the next time a segment is closed.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.StudyProgress;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserVideoVo;
import com.nd.hy.android.lesson.data.store.NewUploadVideoProgressStore;
import com.nd.hy.android.lesson.data.store.UserVideoVoStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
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
 * @deprecated 视频播放，学习进度上报
 */
@Deprecated
public class VideoStudyPlugin extends VideoPlugin implements IReportCall {
    /**
     * Values of the video_report_status entry in the resource's extra data; CLOSE stops segments
     * being recorded, OPEN lets the timer run at the resource's own interval.
     */
    public static final int REPORT_STATUS_CLOSE = 0;
    public static final int REPORT_STATUS_OPEN = 1;
    /**
     * 学习进度信息存储list
     */
    private List<StudyProgress> studyProgressInfoList = new ArrayList<>();
    /**
     * 失败未上报信息存储list
     */
    private List<StudyProgress> errorProgressInfoList = new ArrayList<>();
    /**
     * Upload loop now running, or null; resetTask starts one only when this is null, and the loop
     * nulls it when it ends.
     */
    private VideoUploadTask videoUploadTask;
    /**
     * Segment being timed: set by setVideoProgressStart, closed and dropped by
     * setVideoProgressEnd; null means nothing is being timed.
     */
    private StudyProgress studyProgressInfo;
    /**
     * Timer for periodic segment cuts; set back to null on pause, finish, error and exit.
     */
    private ReportHandle handler;
    /**
     * 活动demo是Override的onVideoStart方法每次都会执行，重复执行会调用多次上报，加入标记判断一个activity只调用一次初始化学习进度
     */
    private boolean isFirstPlay = false;
    /**
     * 是否正在播放视频
     */
    private boolean isVideoPlay;
    /**
     * Seconds between cuts when the resource gives no report switch.
     */
    private final int defaultReportInterval = 30;

    /**
     * Defaults until onAppStart replaces them from the player arguments; both are handed to the
     * session helper when it is first built.
     */
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    /**
     * Cleared only when the server rejects an upload as a forbidden hang-up; once false, the
     * upload loop exits and any new loop ends at once.
     */
    private boolean canReport = true;
    /**
     * Set once a VideoResource has been read, so initReportRule reads the arguments only once.
     */
    private boolean isReportRuleReday;
    private VideoResource videoResource;
    /**
     * Both come from the resource's extra data map and may stay null; a null status is treated as
     * reporting on.
     */
    private Integer videoReportStatus;
    private Integer videoReportInterval;
    /**
     * Built on first play and kept for later plays; supplies the current and verify session ids
     * for each upload.
     */
    private ReportSessionHelper sessionHelper;

    /**
     * 初始化上报的Plugin
     *
     * @param context 插件的上下文
     * @param entry   插件入口信息
     */
    public VideoStudyPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long l) {
        // Tells the next onAfterVideoPlay to open a segment at the play position.
        isFirstPlay = true;
        initReportRule();
        if (sessionHelper == null) {
            sessionHelper = new ReportSessionHelper(courseInfo, resource, this);
        }

        // Fetches the report session in the background; this plugin is passed as the IReportCall
        // whose getSession supplies the id.
        sessionHelper.initSessionAsync();
        return super.onBeforeVideoPlay(video, l);
    }

    /**
     * Looks up the VideoResource under its simple class name; if it is absent, the rule stays
     * unready and is read again on the next play.
     */
    private void initReportRule() {
        if (isReportRuleReday) {
            return;
        }
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource != null) {
                videoReportStatus = (Integer) videoResource.getExData().get("video_report_status");
                videoReportInterval = (Integer) videoResource.getExData().get("video_report_interval");
                isReportRuleReday = true;
            }

        }


    }



    @Override
    public void onAfterVideoPlay(Video video, long currentTime) {
        // Only the first onAfterVideoPlay after onBeforeVideoPlay opens a segment, so repeated
        // calls do not start several reports.
        if (isFirstPlay) {
            setVideoProgressStart(currentTime);
        }
        isFirstPlay = false;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideoPlay = true;

        // Opens a segment when none is open, e.g. after a pause has closed the previous one.
        if (studyProgressInfo == null) {
            setVideoProgressStart(getVideoPlayer().getTime());
        }

        // 上报状态没有拿到，默认上报
        if (videoReportStatus == null) {
            resetTask();
            if (handler == null) {
                handler = new ReportHandle();
                // 30 * 1000 = 30000 ms until the first cut; the null check prevents a second timer
                // when playback restarts without a pause.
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
        // Closes the segment at the current position; stopping the handler makes any tick already
        // queued do nothing.
        setVideoProgressEnd(getVideoPlayer().getTime());
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        // Ends at the larger of the player length and the resource duration in ms; e.g. 59000 ms
        // against a 60 s duration gives 60000, which verificationTime keeps at 60.
        long position = getVideoPlayer().getLength();
        position = Math.max(position, (videoResource == null ? 0L : videoResource.getDuration() * 1000L));
        setVideoProgressEnd(position);
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onPlayError(VideoState state, ErrorInfo errorInfo) {
        // The timer stops but the open segment stays; clearing isVideoPlay lets the upload loop
        // end once the queue is empty.
        super.onPlayError(state, errorInfo);
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onVideoSeek(long newTime) {
        // A seek closes the watched stretch at the old position and opens a new one at the target,
        // so skipped parts are not reported.
        setVideoProgressEnd(getVideoPlayer().getTime());
        setVideoProgressStart(newTime);
    }

    @Override
    public boolean onBeforeVideoPause() {
        return super.onBeforeVideoPause();
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // Replaces the defaults with the resource and course passed to the player, keyed by their
        // simple class names.
        Bundle bundle = getVideoPlayer().getArguments();

        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onAppDestroy() {
        //结束页面的时候，记录一下最后的播放位置
        if (getVideo() != null) {
            // Closes the last segment at the video's last known position;
            // removeCallbacksAndMessages also drops any pending tick.
            setVideoProgressEnd(getVideo().getLastPosition());
        }
        if (handler != null) {
            handler.stop();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 开始视频播放时调用
     *
     * @param startPosition 开始位置
     */
    private synchronized void setVideoProgressStart(long startPosition) {
        // Nothing is timed for a logged-out user, and a CLOSE status opens no segment.
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }

        if (videoReportStatus == null || videoReportStatus != REPORT_STATUS_CLOSE) {
            // Positions are kept in whole seconds capped at the resource duration, and the start
            // time in epoch seconds; e.g. 125400 ms becomes 125.
            int time = (int) (startPosition / 1000);
            time = verificationTime(time);
            studyProgressInfo = new StudyProgress();
            studyProgressInfo.setStartPosition(time);
            long startTime = System.currentTimeMillis() / 1000;
            studyProgressInfo.setStartTime((int) startTime);
        }
    }

    /**
     * 视频播放结束时调用
     *
     * @param endPosition 结束位置
     */
    private synchronized void setVideoProgressEnd(long endPosition) {
        if (!UCManagerUtil.isUserLogin()) {

            return;
        }

        if (videoReportStatus == null || videoReportStatus != REPORT_STATUS_CLOSE) {
            if (studyProgressInfo != null) {
                int time = (int) (endPosition / 1000);
                time = verificationTime(time);

                // 播放点相同不上报
                if (time != studyProgressInfo.getStartPosition()) {
                    // A backward end, e.g. start 100 and end 40, swaps the positions and shifts
                    // the times: endTime becomes the old startTime T and startTime becomes T - 100
                    // + 40 = T - 60, keeping the 60 s span.
                    if (time < studyProgressInfo.getStartPosition()) {
                        // 结束位置在开始位置之前，交换起止位置
                        studyProgressInfo.setEndPosition(studyProgressInfo.getStartPosition());
                        studyProgressInfo.setStartPosition(time);
                        studyProgressInfo.setEndTime(studyProgressInfo.getStartTime());
                        studyProgressInfo.setStartTime(studyProgressInfo.getStartTime() - studyProgressInfo.getEndPosition() + studyProgressInfo.getStartPosition());

                    } else {
                        // The end time is derived from the played span, not the clock; e.g. start
                        // 40 and end 100 give endTime = startTime + 60.
                        studyProgressInfo.setEndPosition(time);
                        studyProgressInfo.setEndTime(studyProgressInfo.getStartTime()
                                + studyProgressInfo.getEndPosition() - studyProgressInfo.getStartPosition());
                    }

                    // Uses the lock the upload loop takes while draining; the loop is restarted in
                    // case it has already exited.
                    synchronized (studyProgressInfoList) {
                        if (!studyProgressInfoList.contains(studyProgressInfo)) {
                            studyProgressInfoList.add(studyProgressInfo);
                            resetTask();
                        }
                    }
                }
                // The segment is dropped even when start and end match, so nothing more is
                // recorded until a new start.
                studyProgressInfo = null;
            }

            // Failed batches rejoin the queue here and are cleared only after being copied into
            // it.
            if (errorProgressInfoList != null && !errorProgressInfoList.isEmpty()) {
                synchronized (studyProgressInfoList) {
                    studyProgressInfoList.addAll(errorProgressInfoList);
                }
                errorProgressInfoList.clear();
            }
        }
    }

    private void resetTask() {
        // The task and the queue belong to this instance, so one uploader serves it until it clears
        // this field on exit.
        if (videoUploadTask == null) {
            videoUploadTask = new VideoUploadTask();
            videoUploadTask.execute();
        }
    }

    /**
     * Runs off the main thread; each pass drains the queue into one batch, uploads it with a
     * blocking call, then sleeps one second.
     */
    private class VideoUploadTask extends SafeAsyncTask<Object> {

        @Override
        public Object call() throws Exception {
            // Keeps polling while playing even with an empty queue, so timer cuts are picked up;
            // stops once idle with an empty queue, or when canReport is false.
            while ((!studyProgressInfoList.isEmpty()
                    || isVideoPlay)
                    && canReport) {
                if (!studyProgressInfoList.isEmpty()) {
                    final List listReporting = new ArrayList<StudyProgress>();
                    try {
                        List<UploadDataParam> list = new ArrayList<>();
                        // This uses the shared list's own lock, as the progress methods do, so entries
                        // added during the copy and clear are not lost.
                        synchronized (studyProgressInfoList) {
                            listReporting.addAll(studyProgressInfoList);
                            studyProgressInfoList.clear();
                        }
                        // Each segment becomes one upload entry: ps/pe are the start and end
                        // positions, ts/te the start and end times, all in seconds.
                        for (StudyProgress info : (List<StudyProgress>) listReporting) {
                            UploadDataParam dataParam = new UploadDataParam();
                            dataParam.setPs(info.getStartPosition());
                            dataParam.setPe(info.getEndPosition());
                            dataParam.setTs(info.getStartTime());
                            dataParam.setTe(info.getEndTime());
                            list.add(dataParam);
                        }

                        //MAC加签
                        String topic = new Gson().toJson(list);
                        String data = ELessonMacUtil.getMacBody(topic);
                        // The JSON batch is signed and sent with both session ids;
                        // toBlocking().first() waits for the response so a failure reaches the
                        // catch below.
                        Observable observable = NewUploadVideoProgressStore.get(sessionHelper.getCurSession(), sessionHelper.getVerifySession(),
                                data, list).network();
                        observable.toBlocking().first();
                        // Reached only after a successful upload.
                        MethodBridgeUtil.refreshAfterProgress(false);

                    } catch (final Exception e) {
                        // Error handling is posted to the main thread because it shows toasts and
                        // may finish the player.
                        Observable.just(null)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        CommonBizException error = e instanceof CommonBizException ? (CommonBizException) e : null;
                                        // A forbidden hang-up stops all further reporting, clears
                                        // the session and closes the player; a hang-up timeout
                                        // only clears the session; any other failure shows a
                                        // generic toast.
                                        if (error != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(error.getCode())) {
                                            canReport = false;
                                            ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                                            sessionHelper.clearSession();
                                            getVideoPlayer().finish();
                                        } else if (error != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT".equals(error.getCode())) {
                                            sessionHelper.clearSession();
                                        }else{
                                            ToastUtil.showShort(R.string.e_lesson_upload_progress_failed);
                                        }

                                        // The failed batch is kept for retry only while playing
                                        // and not after a forbidden hang-up; it rejoins the queue
                                        // at the next setVideoProgressEnd.
                                        if (isVideoPlay && !listReporting.isEmpty() && (error == null || !"ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(error.getCode()))) {
                                            errorProgressInfoList.addAll(listReporting);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                    }
                }
                // 上报一次后停留1秒钟
                Thread.sleep(1000);
            }

            // Clearing the field lets resetTask start a fresh loop later.
            videoUploadTask = null;
            return null;
        }
    }
    //用获取用户视频信息的方法获取Session Id
    @Override
    public String getSession(String courseId, String resourceId, String resourceType) {
        // Blocks until the user video record is fetched and returns its id, or null when none
        // comes back.
        Observable<UserVideoVo> userVideoVoObservable = UserVideoVoStore.get(courseId,
                resourceId,
                resourceType).network();
        UserVideoVo userVideoVo = userVideoVoObservable.toBlocking().first();
        if(userVideoVo!=null){
            return userVideoVo.getId();
        }
        return null;
    }
    /**
     * 验证视频时长
     *
     * @param duration 视频时长
     * @return 最终视频时长
     */
    private int verificationTime(int duration) {
        // Caps a position in seconds at the resource duration and reports any overshoot; with no
        // resource the value passes unchanged. E.g. 605 with a 600 s duration returns 600.
        if (videoResource != null) {
            int maxDuration = (int) videoResource.getDuration();
            if (duration > maxDuration) {
                uploadVerificationTimeMessage(duration, maxDuration);
                return maxDuration;
            }
        }
        return duration;
    }

    /**
     * 上报服务器和播放器获取的时长数据
     *
     * @param endTime      上传时长
     * @param correctTime  服务器返回时长
     */
    private void uploadVerificationTimeMessage(int endTime,int correctTime) {
        // Builds diagnostic text comparing the reported position with the server duration and the
        // player's own length and current time.
        VideoPlayer videoPlayer = getVideoPlayer();
        Video activeVideo = videoPlayer.getActiveVideo();
        String stringBuilder = "上报时间超出实际：" +
                "\n结束时间：" + endTime +
                "\n服务器发来的视频长度：" + correctTime +
                "\n播放器获取的长度：" + videoPlayer.getLength() +
                "\n播放器获取的当前播放时间：" + videoPlayer.getTime() +
                "\n";

        uploadErrorMessage(activeVideo, stringBuilder);
    }

    /**
     * 上报错误信息
     */
    private void uploadErrorMessage(Video video, String errorMessage) {
        // Any failure while building or sending the report is logged and swallowed, so progress
        // tracking goes on.
        try {
            String path = video.getVideoUrl();
            String title = video.getTitle();
            String id = video.getVideoId();
            UploadErrorMessage uploadErrorMessage = new UploadErrorMessage();
            uploadErrorMessage.errorMessage = new ErrorMessage();
            uploadErrorMessage.errorMessage.message = errorMessage;
            uploadErrorMessage.resourceMessage = MessageBuilder.buildResourceMessage(ResourceType.VIDEO,
                    title, id, path);
            uploadErrorMessage.requestMessage = MessageBuilder.buildRequestMessage(path, "", "", "");
            // Sent as a video error through the notification service for this app id.
            NotificationService.get(getAppId()).onVideoError(uploadErrorMessage);
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
        }
    }

    /**
     * Each report interval, closes the open segment at the current position and opens a new one
     * there, so long plays are uploaded in chunks.
     */
    private class ReportHandle extends Handler {
        private boolean isRun = true;

        public void stop() {
            // A stopped handler ignores ticks already queued; callers also drop their reference.
            isRun = false;

        }

        @Override
        public void handleMessage(Message msg) {
            if (!isRun) {
                return;
            }
            // Ticks arriving after the plugin has dropped its handler are ignored.
            if (handler == null) {
                return;
            }
            if (getVideoPlayer() == null) {
                return;
            }
            // With no open segment the tick only reschedules itself.
            if (studyProgressInfo != null) {
                long time = getVideoPlayer().getTime();
                // 结束上报
                setVideoProgressEnd(time);
                // 接着开始上报
                setVideoProgressStart(time);
            }
            // The delay follows the rule in onVideoPlayStart: 30 s with no status, otherwise the
            // resource's interval.
            if (videoReportStatus == null) {
                handler.sendEmptyMessageDelayed(0, defaultReportInterval * 1000);
            } else {
                handler.sendEmptyMessageDelayed(0, videoReportInterval * 1000);
            }

        }
    }
}
