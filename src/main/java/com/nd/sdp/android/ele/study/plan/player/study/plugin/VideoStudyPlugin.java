/*
 * Records which stretches of a video the user watched and uploads them as study progress. Player
 * callbacks open a range on play or seek, and close it on pause, finish, seek or app destroy,
 * queuing it in studyProgressInfoList. While the video plays, a Handler closes and reopens the
 * range every 30 seconds. A background task drains the queue in signed batches, and batches whose
 * request fails wait in errorProgressInfoList until the next range is closed.
 */
package com.nd.sdp.android.ele.study.plan.player.study.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.StudyProgress;
import com.nd.sdp.android.ele.study.plan.player.model.UploadDataParam;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.utils.MacUtil;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoStudyPlugin extends VideoPlugin {
    private static final int UPLOAD_INTERVAL = 30000;
    /**
     * Set by onBeforeVideoPlay and cleared by onAfterVideoPlay, so only the after-play call that
     * follows a before-play call opens a range at the requested time.
     */
    private boolean isFirstPlay = false;
    /**
     * Keeps the upload loop running while the queue is empty; pause, finish and error clear it.
     */
    private boolean isVideoPlay = false;
    /**
     * Pending ranges of this plugin; they outlive the upload task.
     */
    private List<StudyProgress> studyProgressInfoList = new ArrayList<>();
    private ReportHandle handler;
    private VideoUploadTask videoUploadTask;
    private ResPlayVo resInfo;          // 传递的资源实体
    /**
     * The range now open, or null when none is; setVideoProgressEnd queues it and sets this back
     * to null.
     */
    private StudyProgress studyProgressInfo;
    private boolean canReport = true;
    private List<StudyProgress> errorProgressInfoList = new ArrayList<>();

    public VideoStudyPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        // When the arguments lack this entry, resInfo stays null and verificationTime does not cap
        // positions.
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {
            resInfo = (ResPlayVo) arguments.getSerializable("RESOURCE_INFO");
        }
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long time) {
        isFirstPlay = true;
        return super.onBeforeVideoPlay(video, time);
    }

    @Override
    public void onAfterVideoPlay(Video video, long time) {
        if (isFirstPlay) {
            setVideoProgressStart(time);
        }
        isFirstPlay = false;
    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        // Opens a range at the current time only when none is open, so a range already opened by
        // onAfterVideoPlay or a seek keeps its start.
        if (null == studyProgressInfo) {
            setVideoProgressStart(getVideoPlayer().getTime());
        }
        return super.onBeforeVideoPlayStart();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideoPlay = true;
        resetTask();
        // A non-null handler means a tick is already scheduled; pause, finish, error and destroy
        // null it, so the next start schedules a new one.
        if (handler == null) {
            handler = new ReportHandle();
            handler.sendEmptyMessageDelayed(0, UPLOAD_INTERVAL);
        }
    }

    @Override
    public void onVideoPause() {
        setVideoProgressEnd(getVideoPlayer().getTime(), true);
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        // Closes at the full length rather than the current time; verificationTime caps that at
        // the resource duration.
        setVideoProgressEnd(getVideoPlayer().getLength(), true);
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onPlayError(VideoState arg0, ErrorInfo arg1) {
        // Unlike pause, an error leaves the open range in place, and a later seek, pause or
        // destroy closes it.
        super.onPlayError(arg0, arg1);
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onVideoSeek(long time) {
        // Closes at the position before the jump and opens at the target, so the skipped part is
        // not counted: seeking from 40 s to 100 s queues a range ending at 40 and starts one at
        // 100.
        setVideoProgressEnd(getVideoPlayer().getTime(), true);
        setVideoProgressStart(time);
    }

    @Override
    public void onAppDestroy() {
        if (null != getVideo()) {
            setVideoProgressEnd(getVideo().getLastPosition(), true);
        }
        if (handler != null) {
            handler.stop();
            handler = null;
        }
    }


    /**
     * Positions are whole seconds, truncated, so 65432 ms becomes 65; the start time is wall-clock
     * seconds.
     */
    private void setVideoProgressStart(long time) {
        int startPosition = verificationTime((int) (time / 1000));
        studyProgressInfo = new StudyProgress();
        studyProgressInfo.setStartPosition(startPosition);
        studyProgressInfo.setStartTime((int) (System.currentTimeMillis() / 1000));
    }

    /**
     * Caps a position in seconds at the resource duration, so 305 with a duration of 300 gives
     * 300; there is no lower bound.
     */
    private int verificationTime(int time) {
        if (null != resInfo) {
            int duration = (int) resInfo.getDuration();
            if (time > duration) {
                return duration;
            }
        }
        return time;
    }

    private void resetTask() {
        if (videoUploadTask == null) {
            videoUploadTask = new VideoUploadTask();
            videoUploadTask.execute();
        }
    }

    /**
     * A range whose end equals its start is dropped but still cleared. The end time is derived
     * from the positions: start 10 at time 1000, ending at 40, gives end time 1030. A backward
     * range is flipped: start 120 at time T, ending at 90, becomes 90..120 with times T-30..T.
     */
    private void setVideoProgressEnd(long time, boolean canReport) {
        this.canReport = canReport;
        if (null != studyProgressInfo) {
            int endPosition = verificationTime((int) (time / 1000));
            if (endPosition != studyProgressInfo.getStartPosition()) {
                if (endPosition < studyProgressInfo.getStartPosition()) {
                    studyProgressInfo.setEndPosition(studyProgressInfo.getStartPosition());
                    studyProgressInfo.setStartPosition(endPosition);
                    studyProgressInfo.setEndTime(studyProgressInfo.getStartTime());
                    studyProgressInfo.setStartTime(studyProgressInfo.getStartTime() - studyProgressInfo.getEndPosition
                            () + studyProgressInfo.getStartPosition());
                } else {
                    studyProgressInfo.setEndPosition(endPosition);
                    studyProgressInfo.setEndTime(studyProgressInfo.getStartTime() + studyProgressInfo
                            .getEndPosition()
                            - studyProgressInfo
                            .getStartPosition
                                    ());
                }
                // The contains check keeps one range from being queued twice, and resetTask
                // restarts the uploader if its loop has exited.
                synchronized (studyProgressInfoList) {
                    if (!studyProgressInfoList.contains(studyProgressInfo)) {
                        studyProgressInfoList.add(studyProgressInfo);
                        resetTask();
                    }
                }
            }
            studyProgressInfo = null;
        }
        // Failed batches rejoin the queue only here, so a retry waits for the next pause, seek,
        // tick or destroy.
        if (null != errorProgressInfoList && !errorProgressInfoList.isEmpty()) {
            synchronized (studyProgressInfoList) {
                studyProgressInfoList.addAll(errorProgressInfoList);
            }
            errorProgressInfoList.clear();
        }
    }

    /**
     * Polls once a second and ends when the queue is empty and the video is not playing.
     */
    private class VideoUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            while (!studyProgressInfoList.isEmpty() || isVideoPlay) {
                if (canReport && !studyProgressInfoList.isEmpty()) {
                    final List<StudyProgress> tmpList = new ArrayList<>();
                    // Copy and clear under the lock, so ranges closed during the request go into
                    // the next batch.
                    synchronized (studyProgressInfoList) {
                        tmpList.addAll(studyProgressInfoList);
                        studyProgressInfoList.clear();
                    }
                    try {
                        List<UploadDataParam> list = new ArrayList<>();
                        for (StudyProgress progress : tmpList) {
                            UploadDataParam param = new UploadDataParam();
                            param.setPs(progress.getStartPosition());
                            param.setPe(progress.getEndPosition());
                            param.setTs(progress.getStartTime());
                            param.setTe(progress.getEndTime());
                            list.add(param);
                        }
                        String gsonStr = new Gson().toJson(list);
                        String macBody = MacUtil.getMacBody(gsonStr);
                        // The request runs on the io scheduler, so the loop does not wait for it;
                        // the signature covers the JSON of the list passed with it.
                        ServiceManager.getProgressApi().uploadVideoProgress(resInfo.getSessionVo()
                                .getProgressSessionId(), macBody, list).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The batch is moved back into the queue by the next
                                // setVideoProgressEnd.
                                errorProgressInfoList.addAll(tmpList);
                            }

                            @Override
                            public void onNext(String s) {

                            }
                        });
                    } catch (Exception e) {
                        // Failures delivered to onError are queued again on the next close. Only
                        // exceptions thrown while building the request reach here, and the batch
                        // is kept only while playing.
                        if (isVideoPlay) {
                            errorProgressInfoList.addAll(tmpList);
                        }
                    }
                }
                Thread.sleep(1000L);
            }
            // Clearing the field lets resetTask start a new task for ranges queued later.
            videoUploadTask = null;
            return null;
        }
    }

    /**
     * stop() only flips isRun, so a message already posted is ignored.
     */
    private class ReportHandle extends Handler {
        private boolean isRun = true;
        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (isRun && handler != null && getVideoPlayer() != null) {
                // Splits the open range at the current time, so 95 s of steady play is queued as
                // 30, 30 and 30 s pieces before the last 5 s closes on pause.
                if (studyProgressInfo != null) {
                    long time = getVideoPlayer().getTime();
                    setVideoProgressEnd(time, true);
                    setVideoProgressStart(time);
                }
                handler.sendEmptyMessageDelayed(0, UPLOAD_INTERVAL);
            }
        }
    }

}
