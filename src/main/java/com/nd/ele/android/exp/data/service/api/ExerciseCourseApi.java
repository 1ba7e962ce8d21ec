package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * 课程练习 API (endpoint ExpDataConfig.getExerciseCourseApiUrl())
 */
public interface ExerciseCourseApi {

    /**
     * 加入错题
     */
    @POST("/v1/wrong_questions")
    Observable<WrongQuestion> addWrongQuestion(@Body WrongQuestionBody body);
}
