/*
 * Submits a user's answers to in-video questions through the client API and returns one
 * VideoQuestionAnswerStatus per result in a list. Course, video and word ids plus the answer list
 * are fixed at construction. network() is the only method that yields a stream; bind() and query()
 * return null.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.VideoQuestionAnswer;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswerStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 问答提交答案
 */

public class UploadVideoQuestionAnswerStore extends BaseCourseStore <List <VideoQuestionAnswerStatus>> {
    private String courseId;
    private String videoId;
    private String wordId;
    private List<VideoQuestionAnswer> videoQuestionAnswers;


    /**
     * Public as well as reachable through get(); the answer list reference is kept as given and
     * sent when network() is called.
     */
    public UploadVideoQuestionAnswerStore(String courseId, String videoId, String wordId, List <VideoQuestionAnswer> videoQuestionAnswers) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.wordId = wordId;
        this.videoQuestionAnswers = videoQuestionAnswers;
    }

    public static UploadVideoQuestionAnswerStore get(String courseId, String videoId, String wordId,  List <VideoQuestionAnswer> videoQuestionAnswers){
        return new UploadVideoQuestionAnswerStore(courseId,videoId,wordId,videoQuestionAnswers);
    }


    @Override
    public Observable <List <VideoQuestionAnswerStatus>> network() {
        // The four values go to uploadVideoQuestionAnswer in constructor order: course id, video
        // id, word id, then the answers.
        return getClientApi().uploadVideoQuestionAnswer(courseId, videoId, wordId, videoQuestionAnswers)
                .doOnNext(new Action1 <List <VideoQuestionAnswerStatus>> () {
                    @Override
                    public void call(List <VideoQuestionAnswerStatus> videoQuestions) {
                        // A null list passes downstream without calling saveToDisk; non-null lists
                        // are handed to saveToDisk, whose body is empty, so nothing is written
                        // locally.
                        if(videoQuestions != null){
                            saveToDisk(videoQuestions);
                        }
                    }
                });
    }

    @Override
    public Observable <List <VideoQuestionAnswerStatus>> bind() {
        return null;
    }

    @Override
    public Observable <List <VideoQuestionAnswerStatus>> query() {
        return null;
    }

    @Override
    public void saveToDisk(List <VideoQuestionAnswerStatus> videoQuestions) {

    }
}
