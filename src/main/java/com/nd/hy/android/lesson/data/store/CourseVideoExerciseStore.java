/*
 * Loads the in-video exercise info for one course video from the client API. bind() and query()
 * forward to network(), so every subscription is a fresh remote call. network() passes each
 * non-null result to saveToDisk through doOnNext and still emits it unchanged.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.VideoExerciseInfo;

import rx.Observable;
import rx.functions.Action1;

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
        return getClientApi().getVideoExercise(courseId, videoId)
                .doOnNext(new Action1<VideoExerciseInfo>() {
                    @Override
                    public void call(VideoExerciseInfo videoExerciseInfo) {
                        // A null emission skips the save but is still passed downstream to the
                        // subscriber.
                        if(videoExerciseInfo != null) {
                            saveToDisk(videoExerciseInfo);
                        }
                    }
                });
    }

    /**
     * No local copy is written, so there is nothing on disk for bind() or query() to read.
     */
    @Override
    public void saveToDisk(VideoExerciseInfo items) {
    }
}
