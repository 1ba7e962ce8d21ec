package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.PagerResultUserAbilityExam;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * 能力测评 API (endpoint ExpDataConfig.getAbilityApiUrl())
 */
public interface AbilityApi {

    /**
     * 测评列表
     */
    @GET("/v1/ability_exams/search")
    Observable<PagerContainer<AbilityExam>> getAbilityExam(@Query("type_tags") String typeTags,
                                                           @Query("$offset") int offset,
                                                           @Query("$limit") int limit,
                                                           @Query("source") String source,
                                                           @Query("$result") String result);

    /**
     * 用户的测评记录
     */
    @GET("/v1/user_ability_exams")
    Observable<PagerResultUserAbilityExam> getUserAbilityExams(@Query("offset") long offset,
                                                               @Query("app_id") String appId,
                                                               @Query("exam_id") long examId,
                                                               @Query("limit") long limit);
}
