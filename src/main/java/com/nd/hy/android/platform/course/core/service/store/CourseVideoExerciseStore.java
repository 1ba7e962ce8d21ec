/*
 * Loads the in-video exercise info for a course video from the client API, with bind() and query()
 * both delegating to network(). Non-null results go to saveToDisk, whose body is empty, so every
 * call reaches the network and nothing is read back locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.VideoExerciseInfo;

import rx.Observable;
import rx.functions.Action1;

/**
 * 课程视频随堂测试
 */
public class CourseVideoExerciseStore extends BaseCourseStore<VideoExerciseInfo> {

    private String courseId;
    private String videoId;

    private CourseVideoExerciseStore(String courseId, String videoId) {
        this.courseId = courseId;
        this.videoId = videoId;
    }

    public static CourseVideoExerciseStore get(String courseId, String videoId) {
        return new CourseVideoExerciseStore(courseId, videoId);
    }

    @Override
    public Observable<VideoExerciseInfo> bind() {
        return network();
    }

    @Override
    public Observable<VideoExerciseInfo> query() {
        return network();
    }

    @Override
    public Observable<VideoExerciseInfo> network() {
        // A fresh request is built on each call from courseId and videoId; the course id fills
        // both of the first two API arguments.
        return getClientApi().getVideoExercise(courseId, courseId, videoId).doOnNext(new Action1<VideoExerciseInfo>() {
            @Override
            public void call(VideoExerciseInfo courseVideoExerciseInfo) {
                if (courseVideoExerciseInfo != null) {
                    saveToDisk(courseVideoExerciseInfo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(VideoExerciseInfo courseVideoExerciseInfo) {

    }


}
