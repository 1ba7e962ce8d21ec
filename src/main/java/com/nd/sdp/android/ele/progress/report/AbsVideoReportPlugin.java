/*
 * Records video watching as intervals of whole seconds (ps..pe) paired with epoch-second
 * timestamps (ts..te). A record opens when playback starts or resumes, after a seek and after each
 * timer tick, and closes on pause, seek, finish, tick, onPause and destroy. Closed records go to a
 * static list shared by all instances. startReport starts at most one background VideoUploadTask,
 * which takes a snapshot of that list, merges it and sends it through reportProgress ten records
 * at a time. Retryable failures collect in errorProgressInfoList and rejoin the shared list the
 * next time a record closes. Positions arrive in milliseconds and are clamped to getVideoLength
 * seconds, and overruns are sent as error messages.
 */
package com.nd.sdp.android.ele.progress.report;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.IntervalMergeUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频上报插件
 */
public abstract class AbsVideoReportPlugin extends VideoPlugin {

    private static final String TAG = AbsVideoReportPlugin.class.getSimpleName();

    /**
     * Type codes stored on each closed record: clock tick, seek, or any other close.
     */
    private static final int REPORT_TYPE_CLOCK = 0;

    private static final int REPORT_TYPE_SEEK = 1;

    private static final int REPORT_TYPE_OTHER = 2;

    /**
     * Static, so records closed by every instance share one queue and one upload task.
     */
    private static List<VideoProgress> studyProgressInfoList = new ArrayList<>();

    /**
     * Retryable failed batches of this instance, moved into the shared queue on the next
     * setVideoProgressEnd.
     */
    private List<VideoProgress> errorProgressInfoList = new ArrayList<>();

    private VideoProgress videoProgress;

    /**
     * Non-null while an upload runs; resetTask checks it so only one task runs at a time, and the
     * task clears it on every exit.
     */
    private static VideoUploadTask videoUploadTask;

    private boolean isDestroyed;

    private boolean isReportRuleReady;

    private ReportHandle handler;

    private boolean isFirstPlay = true;

    public AbsVideoReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        initResourceInfo();
        initErrorList(errorProgressInfoList);
    }

    /**
     * 初始化Session
     */
    protected abstract void initSession();

    @Override
    public boolean onBeforeVideoPlay(Video video, long nPosition) {

        // initReportRule runs only on the first play, while initSession runs before every play.
        if (!isReportRuleReady) {
            initReportRule();
            isReportRuleReady = true;
        }
        initSession();
        return super.onBeforeVideoPlay(video, nPosition);
    }

    @Override
    public void onAfterVideoPlay(Video video, long nPosition) {

        // Only on first play: a start at 5000 ms opens a record at ps 5. With an interval of 0 it
        // closes at 6000 ms (pe 6) and uploads that one-second record at once.
        if (isFirstPlay) {
            setVideoProgressStart(nPosition);
            if (getReportInterval() == 0) {
                setVideoProgressEnd(nPosition + 1000, REPORT_TYPE_OTHER);
                startReport();
            }
        }
        isFirstPlay = false;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        // Resuming after a pause finds no open record, so one opens at the player's current time;
        // the timer restarts either way.
        if (videoProgress == null) {
            VideoPlayer videoPlayer = getVideoPlayer();
            setVideoProgressStart(videoPlayer.getTime());
        }
        startTimer();
    }

    private void startTimer() {

        if (!canReportProgress()) {
            return;
        }

        long interval = getReportInterval();
        if (interval <= 0) {
            return;
        }

        // Stopping the earlier handler first prevents two tick chains from running at once.
        stopTimer();

        handler = new ReportHandle();
        handler.sendEmptyMessageDelayed(0, interval * 1000);
    }

    private void stopTimer() {

        if (handler != null) {
            handler.stop();
            handler = null;
        }
    }

    @Override
    public void onVideoPause() {
        VideoPlayer videoPlayer = getVideoPlayer();
        // Pause closes the record and stops ticking without uploading; the record waits for a
        // later startReport.
        setVideoProgressEnd(videoPlayer.getTime(), REPORT_TYPE_OTHER);
        stopTimer();
    }

    @Override
    public void onVideoFinish(VideoState state) {

        VideoPlayer videoPlayer = getVideoPlayer();
        // Ends at the larger of the player length and the baseline length in milliseconds, then
        // verificationTime clamps the result to getVideoLength seconds.
        setVideoProgressEnd(Math.max(videoPlayer.getLength(), getVideoLength() * 1000), REPORT_TYPE_OTHER);
        stopTimer();
        startReport();
    }

    @Override
    public void onPlayError(VideoState state, ErrorInfo errorInfo) {
        super.onPlayError(state, errorInfo);
        stopTimer();
    }

    @Override
    public void onVideoSeek(long nOldPosition) {

        // Closes the current record at the player's time with the seek type, then opens a new one
        // from nOldPosition.
        setVideoProgressEnd(getVideoPlayer().getTime(), REPORT_TYPE_SEEK);
        setVideoProgressStart(nOldPosition);
    }

    @Override
    public boolean onBeforeVideoPause() {

        return super.onBeforeVideoPause();
    }

    @Override
    public void onAppDestroy() {

        // Set before the null-video return so callbacks of an upload already running see it.
        isDestroyed = true;
        Video video = getVideo();
        if (video == null) {
            return;
        }
        // Uses the video's last position rather than the player's time.
        setVideoProgressEnd(video.getLastPosition(), REPORT_TYPE_OTHER);
        stopTimer();
        startReport();
    }

    /**
     * 缓存上报失败列表
     *
     * @param errorList 上报失败列表
     */
    protected synchronized void saveErrorList(List<VideoProgress> errorList) {
        if (!errorList.isEmpty()) {
            Log.d(TAG, "save errorList");
        }
    }

    /**
     * 设置视频进度开始
     */
    private synchronized void setVideoProgressStart(long nPosition) {

        // Milliseconds become whole seconds and are clamped to the video length: 125400 ms gives
        // ps 125, or 100 if the video is 100 seconds long.
        if (!canReportProgress()) {
            return;
        }
        int currentTime = (int) (nPosition / 1000);
        currentTime = verificationTime(currentTime);
        videoProgress = new VideoProgress();
        videoProgress.setPs(currentTime);
        videoProgress.setTs((int) (System.currentTimeMillis() / 1000));
    }

    /**
     * 设置视频进度结束
     */
    private synchronized void setVideoProgressEnd(long nPosition, int type) {

        if (!canReportProgress()) {
            return;
        }
        if (videoProgress != null) {
            int currentTime = (int) (nPosition / 1000);
            currentTime = verificationTime(currentTime);
            // A record is kept only when the position moved or the baseline length is zero; with
            // length zero every position clamps to 0, so ps always equals pe.
            if (currentTime != videoProgress.getPs() || (int) getVideoLength() == 0) {
                // With ps 50, ts 1000 and an end at 30, this gives pe 50, ps 30, te 1000 and ts
                // 1000-50+30=980. The timestamp span therefore always matches the position span.
                if (currentTime < videoProgress.getPs()) {
                    // 当前时长小于开始时的时长时,由用户拖动进度条,以跟定点开始计算
                    videoProgress.setPe(videoProgress.getPs());     // 设置结束时长为之前时长
                    videoProgress.setPs(currentTime);   // 设置开始时长为当前用户选择时长
                    videoProgress.setTe(videoProgress.getTs());
                    videoProgress.setTs(videoProgress.getTs() - videoProgress.getPe() + videoProgress.getPs());
                } else {
                    // 当前时长大于等于开始时的时长
                    videoProgress.setPe(currentTime);
                    // Moving forward from ps 10 at ts 1000 to 40 gives pe 40 and te 1030; te comes
                    // from the position span, not the wall clock.
                    videoProgress.setTe(videoProgress.getTs() + videoProgress.getPe() - videoProgress.getPs());
                }

                videoProgress.setType(type);
                // Skips records the shared list already contains.
                if (!studyProgressInfoList.contains(videoProgress)) {
                    studyProgressInfoList.add(videoProgress);
                }
            }

            // The record is dropped even when not queued, so a zero-length interval is discarded.
            videoProgress = null;
        }

        // Runs even when no record was open, so failed batches rejoin the queue and go out with
        // the next upload.
        if (errorProgressInfoList != null && !errorProgressInfoList.isEmpty()) {
            studyProgressInfoList.addAll(errorProgressInfoList);
            errorProgressInfoList.clear();
        }
    }

    /**
     * 重置任务
     */
    private void resetTask() {

        if (!canReportProgress()) {
            return;
        }

        // While a task runs further calls do nothing; queued records go out with a later
        // startReport.
        if (videoUploadTask == null) {
            videoUploadTask = new VideoUploadTask();
            videoUploadTask.execute();
        }
    }

    public void startReport() {
        resetTask();
    }

    /**
     * Any time past the baseline length is clamped to it, and the overrun is sent as an error
     * message first.
     */
    private int verificationTime(int t) {
        int videoTotalTime = (int) getVideoLength();
        if (t > videoTotalTime) {
            uploadVerificationTimeMessage(t, videoTotalTime);
            t = videoTotalTime;
        }
        return t;
    }

    private void uploadVerificationTimeMessage(int t, int videoTotalTime) {
        VideoPlayer videoPlayer = getVideoPlayer();
        // Diagnostic text with the end time, the baseline length, the player's length and the
        // player's current time.
        String msg = "上报时间超出实际：" + "\n" +
                "结束时间：" + t + "\n" +
                "服务器发来的视频长度：" + videoTotalTime + "\n" +
                "播放器获取的长度：" + videoPlayer.getLength() + "\n" +
                "播放器获取的当前播放时间：" + videoPlayer.getTime() + "\n";
        uploadErrorMessage(videoPlayer.getActiveVideo(), msg);
    }

    private void uploadErrorMessage(Video video, String message) {
        // Any exception here is logged and swallowed, so progress tracking continues.
        try {
            String videoUrl = video.getVideoUrl();
            String title = video.getTitle();
            String id = video.getVideoId();
            UploadErrorMessage uploadErrorMessage = new UploadErrorMessage();

            uploadErrorMessage.errorMessage = new ErrorMessage();
            uploadErrorMessage.errorMessage.message = message;

            uploadErrorMessage.resourceMessage = MessageBuilder.buildResourceMessage(ResourceType.VIDEO, title, id, videoUrl);
            uploadErrorMessage.requestMessage = MessageBuilder.buildRequestMessage(videoUrl, "", "", "");
            NotificationService.get(getAppId()).onVideoError(uploadErrorMessage);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private class VideoUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {

            // Every early exit clears videoUploadTask so a later startReport can start a new task.
            if (!canReportProgress()) {
                videoUploadTask = null;
                return null;
            }

            if (studyProgressInfoList.isEmpty()) {
                videoUploadTask = null;
                return null;
            }

            List<VideoProgress> tempReportList;
            synchronized (AbsVideoReportPlugin.this) {
                // Copying and clearing means records closed during the upload form the next batch.
                tempReportList = new ArrayList<>(studyProgressInfoList);
                studyProgressInfoList.clear();
            }

            // Slices of ten as in the reader plugin: 23 merged records go out as 0-9, 10-19 and
            // 20-22.
            final List<VideoProgress> list = IntervalMergeUtil.merge(tempReportList);
            final int size = list.size();
            for (int i = 0; i < size; ) {
                final int finalI = i;
                final List<VideoProgress> tempList = list.subList(i, Math.min(i += 10, size));
                reportProgress(tempList, new OnReportListener() {
                    @Override
                    public void onReportSuccess() {
                        // Only the last slice's callback saves leftovers, and only after destroy.
                        if (finalI + 10 >= size) {
                            if (isDestroyed && !errorProgressInfoList.isEmpty()) {
                                saveErrorList(errorProgressInfoList);
                            }
                        }
                    }

                    @Override
                    public void onReportFail(boolean retry) {
                        if (retry) {
                            synchronized (AbsVideoReportPlugin.this) {
                                // Retryable failures wait here until the next setVideoProgressEnd
                                // moves them back into the shared queue.
                                errorProgressInfoList.addAll(tempList);
                                if (finalI + 10 >= size) {
                                    if (isDestroyed && !errorProgressInfoList.isEmpty()) {
                                        saveErrorList(errorProgressInfoList);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Cleared after every slice has been passed to reportProgress.
            videoUploadTask = null;
            return null;
        }
    }

    /**
     * 初始化上报规则
     */
    protected abstract void initReportRule();

    /**
     * 初始化错误列表
     */
    protected synchronized void initErrorList(List<VideoProgress> errorProgressInfoList) {

    }

    /**
     * 初始化资源信息
     */
    protected abstract void initResourceInfo();

    /**
     * 上报学习进度
     *
     * @param progressInfoList 学习进度列表
     */
    protected abstract void reportProgress(List<VideoProgress> progressInfoList, OnReportListener callback);

    /**
     * 当前课件是否能上报
     *
     * @return true - 可以上报，false - 不可以上报
     */
    protected abstract boolean canReportProgress();

    /**
     * 获取基线视频长度(单位:秒)
     *
     * @return
     */
    protected abstract long getVideoLength();

    /**
     * 获取上报的时间间隔(单位:秒), 0 - 每次快进或者暂停上报
     *
     * @return
     */
    protected abstract long getReportInterval();

    @Override
    public void onPause() {

        super.onPause();
        VideoPlayer videoPlayer = getVideoPlayer();
        long currentTime = videoPlayer.getTime();
        // Closes the record at the current time, reopens it at the same time so watching continues
        // to be tracked, then uploads.
        setVideoProgressEnd(currentTime, REPORT_TYPE_OTHER);
        setVideoProgressStart(currentTime);
        startReport();
    }

    /**
     * Handler bound to the creating thread's looper that splits the open record every interval
     * seconds.
     */
    private class ReportHandle extends Handler {

        private boolean isRun = true;

        public ReportHandle() {
        }

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {

            // Also requires the handler field and a player, so ticks after stopTimer or without a
            // player do nothing.
            if (isRun && handler != null && getVideoPlayer() != null) {

                if (videoProgress != null) {
                    VideoPlayer videoPlayer = getVideoPlayer();
                    long time = videoPlayer.getTime();
                    // Closes the record with the clock type, uploads, then reopens at the same
                    // time, so continuous play is reported in interval-sized pieces.
                    setVideoProgressEnd(time, REPORT_TYPE_CLOCK);
                    startReport();
                    setVideoProgressStart(time);
                }

                long interval = getReportInterval();
                // Reschedules only while the interval is positive, so changing it to 0 ends the
                // chain.
                if (interval > 0) {
                    sendEmptyMessageDelayed(0, interval * 1000);
                }
            }
        }
    }
}
