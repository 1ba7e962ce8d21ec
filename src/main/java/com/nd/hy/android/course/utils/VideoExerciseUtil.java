/*
 * Submits the answers given during an in-video exercise and records which questions were answered
 * in the downloaded video's stored data. setVideoExerciseData must be called first to hold the
 * exercise context and the plugin in static fields. saveAnswer then converts the answers and
 * uploads them on IO schedulers. On success, saveAnswerStatus refreshes the plugin and rewrites
 * the download repository's extra data. Both static fields are cleared after the upload succeeds
 * or fails, so each stored context serves one submission.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.course.data.CourseAnswerInfo;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.plugins.video.CourseVideoExercisePlugin;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.service.store.UploadVideoQuestionAnswerStore;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

public class VideoExerciseUtil {

    /**
     * Shared by setVideoExerciseData, saveAnswer and the upload callbacks; null means no exercise
     * is waiting.
     */
    private static VideoExerciseData mVideoExerciseData;
    private static CourseVideoExercisePlugin mCourseVideoExercisePlugin;

    /**设置练习数据**/
    public static void setVideoExerciseData(VideoExerciseData videoExerciseData, CourseVideoExercisePlugin courseVideoExercisePlugin) {
        mVideoExerciseData = videoExerciseData;
        mCourseVideoExercisePlugin = courseVideoExercisePlugin;
    }

    /**单独提交视频练习**/
    public static void saveAnswer(List<CourseAnswerInfo> courseAnswerInfoList,String eventId) {

        // Nothing is sent unless a context is stored and its course id equals eventId, so answers
        // tagged with another id are dropped.
        if (courseAnswerInfoList == null || mVideoExerciseData== null || !mVideoExerciseData.getCourseId().equals(eventId)) {
            return;
        }

        // Copied into finals before the asynchronous call because the callbacks clear
        // mVideoExerciseData.
        final String courseId = mVideoExerciseData.getCourseId();
        final String videoId = mVideoExerciseData.getVideoId();
        final String wordId = mVideoExerciseData.getWordId();
        final ResourceType resourcesType = mVideoExerciseData.getResourcesType();
        final String resourceUuid = mVideoExerciseData.getResourceUuid();

        List<VideoQuestionAnswer> videoQuestionAnswers = new ArrayList<>();
        for (CourseAnswerInfo courseAnswerInfo : courseAnswerInfoList) {
            VideoQuestionAnswer videoQuestionAnswer = new VideoQuestionAnswer();
            videoQuestionAnswer.setCostSeconds(courseAnswerInfo.getCostSecond());
            videoQuestionAnswer.setQuestionId(courseAnswerInfo.getQuestionId());
            List<String> subAnswers = courseAnswerInfo.getSubAnswers();
            // A null sub-answer list leaves the entity's sub answers unset instead of giving an
            // empty list.
            if (subAnswers != null) {
                List<VideoQuestionAnswer.SubAnswersEntity> subAnswersEntityList = new ArrayList<>();
                for (String subAnswer : subAnswers) {
                    VideoQuestionAnswer.SubAnswersEntity subAnswersEntity = new VideoQuestionAnswer.SubAnswersEntity();
                    subAnswersEntity.setAnswer(subAnswer);
                    subAnswersEntityList.add(subAnswersEntity);
                }
                videoQuestionAnswer.setSubAnswers(subAnswersEntityList);
            }
            videoQuestionAnswers.add(videoQuestionAnswer);
        }

        // The upload runs through applyIoSchedulers; on success the server's per-question statuses
        // are passed on to saveAnswerStatus.
        UploadVideoQuestionAnswerStore.get(courseId, videoId, wordId, videoQuestionAnswers)
            .network()
            .compose(SchedulersCompat.<List<VideoQuestionAnswerStatus>>applyIoSchedulers())
            .subscribe(new Action1<List<VideoQuestionAnswerStatus>>() {
                @Override
                public void call(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatuses) {
                    saveAnswerStatus(videoQuestionAnswerStatuses, resourcesType, resourceUuid);
                    // Cleared after saving so that a later saveAnswer without a new
                    // setVideoExerciseData returns early.
                    mVideoExerciseData = null;
                    mCourseVideoExercisePlugin = null;
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failure also drops the context, and the answers are not retried here.
                    mVideoExerciseData = null;
                    mCourseVideoExercisePlugin = null;
                }
            });
    }

    /**保存提交答案到DownloadManager里**/
    private static void saveAnswerStatus(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatuses, ResourceType resourceType, String resourceUuid) {

        // The plugin is refreshed only while it is not destroyed, but the download record below is
        // updated either way.
        if (mCourseVideoExercisePlugin != null && !mCourseVideoExercisePlugin.isDestroy()) {
            mCourseVideoExercisePlugin.refreshVideoWord(videoQuestionAnswerStatuses);
        }

        // Without a download task for this resource there is no stored record to update.
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resourceType, resourceUuid);
        if (downloadTask == null) {
            return;
        }

        List<ResourceRepository> resourceRepositoryList = downloadTask.getRepositories();
        if (resourceRepositoryList.isEmpty()) {
            return;
        }

        // Only the first repository's extra data is read and rewritten.
        ResourceRepository repository = resourceRepositoryList.get(0);
        String extraData = repository.getExtraData();

        // The repository is changed only after every parse and mapping step below has succeeded,
        // so a failure part way leaves the stored data as it was.
        try {
            // The extra data is a JSON object whose repoExtraDataVideo entry holds the
            // VideoResource serialized as a string, hence the two-stage parse here and the
            // matching two-stage write below.
            JSONObject extraObject = new JSONObject(extraData);

            String videoStr = extraObject.getString("repoExtraDataVideo");

            VideoResource videoResource = DownloadHelper.getMapperInstance().readValue(videoStr, VideoResource.class);

            List<VideoWordRelation> videoWordRelations = videoResource.getVideoWord().getRelations();
            for (VideoWordRelation videoWordRelation : videoWordRelations) {
                setQuestionAnswerStatus(videoQuestionAnswerStatuses,videoWordRelation);
            }

            extraObject.put("repoExtraDataVideo",
                DownloadHelper.getMapperInstance().writeValueAsString(videoResource));
            repository.setExtraData(extraObject.toString());
            repository.save();
        } catch (Exception e) {

        }
    }

    /**
     * Marks a relation answered (status 1) when its first question id matches any returned status,
     * e.g. relation [q7] with statuses for q3 and q7 gets 1. A relation with no match keeps its
     * status.
     */
    private static void setQuestionAnswerStatus(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatuses,VideoWordRelation videoWordRelation) {
        for (VideoQuestionAnswerStatus videoQuestionAnswerStatus : videoQuestionAnswerStatuses) {
            if (videoWordRelation.getQuestionIds().get(0).equals(videoQuestionAnswerStatus.getQuestionId())) {
                videoWordRelation.setQuestionAnswerStatus(1);
                break;
            }
        }
    }

}
