/*
 * Returns the list of questions for a word within a course video straight from the client API.
 * bind(), query() and network() all return that request unchanged, and saveToDisk keeps nothing,
 * so no local copy exists.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.VideoQuestion;

import java.util.List;

import rx.Observable;

public class CourseVideoQuestionStore extends BaseCourseStore<List<VideoQuestion>> {

    private String courseId;

    private String videoId;

    /**
     * Sent as the last API argument, after the video id, to select which questions come back.
     */
    private String wordId;

    public CourseVideoQuestionStore(String courseId, String videoId, String wordId) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.wordId = wordId;
    }

    public static CourseVideoQuestionStore get(String courseId, String videoId, String wordId) {
        return new CourseVideoQuestionStore(courseId, videoId, wordId);
    }

    @Override
    public Observable<List<VideoQuestion>> bind() {
        return network();
    }

    @Override
    public Observable<List<VideoQuestion>> query() {
        return network();
    }

    @Override
    public Observable<List<VideoQuestion>> network() {
        return getClientApi().getVideoQuestion(courseId, courseId, videoId, wordId);
    }

    @Override
    public void saveToDisk(List<VideoQuestion> courseVideoQuestions) {

    }
}
