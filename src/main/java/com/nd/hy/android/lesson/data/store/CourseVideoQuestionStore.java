/*
 * Fetches the questions attached to a course video from the client API. The three ids go to
 * getVideoQuestion in the order course, video, word. bind() and query() return the same network
 * observable, and saveToDisk writes nothing, so no list is cached between subscriptions.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.VideoQuestion;

import java.util.List;

import rx.Observable;

public class CourseVideoQuestionStore extends BaseCourseStore<List<VideoQuestion>> {
    private String courseId;
    private String videoId;
    private String wordId;

    /**
     * Public as well as reachable through get(); both build an independent store.
     */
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
        return getClientApi().getVideoQuestion(courseId, videoId, wordId);
    }

    @Override
    public void saveToDisk(List<VideoQuestion> items) {

    }
}
