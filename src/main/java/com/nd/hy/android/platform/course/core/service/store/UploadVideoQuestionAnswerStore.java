/*
 * Uploads the answers given to questions in a video and receives a list of
 * VideoQuestionAnswerStatus in return. The course, video and word ids and the answer list are
 * fixed when the store is created. Only network issues a request. Through doOnNext, it passes each
 * non-null status list to saveToDisk before subscribers receive it. bind and query return null
 * rather than an observable.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class UploadVideoQuestionAnswerStore extends BaseCourseStore<List<VideoQuestionAnswerStatus>> {
    private String courseId;
    private String videoId;
    private String wordId;
    private List<VideoQuestionAnswer> videoQuestionAnswers;

    public UploadVideoQuestionAnswerStore(String courseId, String videoId, String wordId, List<VideoQuestionAnswer> videoQuestionAnswers) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.wordId = wordId;
        this.videoQuestionAnswers = videoQuestionAnswers;
    }

    public static UploadVideoQuestionAnswerStore get(String courseId, String videoId, String wordId, List<VideoQuestionAnswer> videoQuestionAnswers) {
        return new UploadVideoQuestionAnswerStore(courseId, videoId, wordId, videoQuestionAnswers);
    }

    @Override
    public Observable<List<VideoQuestionAnswerStatus>> network() {
        // doOnNext runs inside the stream, so the save step happens once per emitted list and only
        // after something subscribes. The course id again fills both leading arguments.
        return getClientApi().uploadVideoQuestionAnswer(courseId, courseId, videoId, wordId, videoQuestionAnswers).doOnNext(new Action1<List<VideoQuestionAnswerStatus>>() {
            @Override
            public void call(List<VideoQuestionAnswerStatus> answerStatuses) {
                // A null reply is skipped, so saveToDisk never receives null.
                if (answerStatuses != null) {
                    saveToDisk(answerStatuses);
                }
            }
        });
    }

    @Override
    public void saveToDisk(List<VideoQuestionAnswerStatus> videoQuestionStatusForSocket) {

    }

    @Override
    public Observable<List<VideoQuestionAnswerStatus>> bind() {
        return null;
    }

    @Override
    public Observable<List<VideoQuestionAnswerStatus>> query() {
        return null;
    }
}
