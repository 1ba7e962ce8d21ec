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
    Observable<PagerContainer<AbilityExam>> getAbilityExam(@Query("$filter") String filter,
                                                           @Query("$offset") int offset,
                                                           @Query("$limit") int limit,
                                                           @Query("$order") String order,
                                                           @Query("$result") String result);

    /**
     * 用户的测评记录
     */
    @GET("/v1/user_ability_exams")
    Observable<PagerResultUserAbilityExam> getUserAbilityExams(@Query("user_id") long userId,
                                                               @Query("keyword") String keyword,
                                                               @Query("offset") long offset,
                                                               @Query("limit") long limit);
}
