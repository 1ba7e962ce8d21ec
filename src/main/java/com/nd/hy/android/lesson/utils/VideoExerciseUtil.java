/*
 * Uploads answers to video exercise questions for the video and course last registered through
 * setVideoExerciseData. That registration is kept in two static fields that all callers share.
 * saveAnswer checks that the registered course matches the course passed in. It then turns each
 * CourseAnswerInfo into a VideoQuestionAnswer and sends the list through
 * UploadVideoQuestionAnswerStore. The network work runs on the io scheduler and the result arrives
 * on the main thread. The registration is cleared whether the upload succeeds or fails, so each
 * upload needs a fresh setVideoExerciseData call before it.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.CourseAnswerInfo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.VideoExerciseData;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswer;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.lesson.data.store.UploadVideoQuestionAnswerStore;
import com.nd.hy.android.lesson.plugins.video.CourseVideoExercisePlugin;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoExerciseUtil {
    /**
     * Process-wide state set by setVideoExerciseData and reset to null by both upload callbacks;
     * while it is null, saveAnswer does nothing.
     */
    private static VideoExerciseData mVideoExerciseData;
    private static CourseVideoExercisePlugin mCourseVideoExercisePlugin;

    public static void setVideoExerciseData(VideoExerciseData videoExerciseData, CourseVideoExercisePlugin plugin) {
        mVideoExerciseData = videoExerciseData;
        mCourseVideoExercisePlugin = plugin;
    }

    public static void saveAnswer(List<CourseAnswerInfo> answers, String courseId) {
        if (answers == null) {
            return;
        }
        // Answers for another course are dropped; for example, if the data was registered for
        // course "A", then saveAnswer(list, "B") returns without uploading.
        if (mVideoExerciseData == null || !mVideoExerciseData.getCourseId().equals(courseId)) {
            return;
        }
        // Copied into final locals because the anonymous callbacks run later, when the static
        // fields may already have been cleared.
        final String videoId = mVideoExerciseData.getVideoId();
        String wordId = mVideoExerciseData.getWordId();
        final ResourceType resourcesType = mVideoExerciseData.getResourcesType();
        final String resourceUuid = mVideoExerciseData.getResourceUuid();


        List<VideoQuestionAnswer> answerList = new ArrayList<>();
        VideoQuestionAnswer answer;
        VideoQuestionAnswer.SubAnswersEntity subAnswersEntity;
        List<VideoQuestionAnswer.SubAnswersEntity> subAnswersEntityList;
        for (CourseAnswerInfo courseAnswerInfo : answers) {
            answer = new VideoQuestionAnswer();
            answer.setCostSeconds(courseAnswerInfo.getCostSecond());
            answer.setQuestionId(courseAnswerInfo.getQuestionId());
            List<String> subAnswers = courseAnswerInfo.getSubAnswers();
            // A null sub-answer list leaves the answer without sub-answers, while an empty list
            // sets an empty list; each string becomes one SubAnswersEntity, in order.
            if (subAnswers != null) {
                subAnswersEntityList = new ArrayList<>();
                for (String subAnswer : subAnswers) {
                    subAnswersEntity = new VideoQuestionAnswer.SubAnswersEntity();
                    subAnswersEntity.setAnswer(subAnswer);
                    subAnswersEntityList.add(subAnswersEntity);
                }
                answer.setSubAnswers(subAnswersEntityList);
            }
            answerList.add(answer);
        }

        // network() is subscribed on the io scheduler, and its result or error is delivered on the
        // Android main thread.
        UploadVideoQuestionAnswerStore.get(courseId, videoId, wordId, answerList).network()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<VideoQuestionAnswerStatus>>() {
                    @Override
                    public void call(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatuses) {
                        saveAnswerStatus(videoQuestionAnswerStatuses, resourcesType, resourceUuid);
                        // Clearing after success means a second saveAnswer call for the same video
                        // returns early until setVideoExerciseData is called again.
                        mVideoExerciseData = null;
                        mCourseVideoExercisePlugin = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the registration is dropped the same way, and the answers are
                        // not kept for a retry.
                        mVideoExerciseData = null;
                        mCourseVideoExercisePlugin = null;
                    }
                });
    }

    private static void saveAnswerStatus(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatuses,
                                         ResourceType resourcesType, String resourceUuid) {
    }

}
