package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * 间隔阶梯考试 API (endpoint ExpDataConfig.getPeriodUrl())
 */
public interface PeriodApi {

    /**
     * 间隔阶梯考试列表
     */
    @GET("/v1/periodic_exams/search")
    Observable<PagerContainer<PeriodicExam>> getPeriodicExam(@Query("$filter") String filter,
                                                             @Query("$offset") int offset,
                                                             @Query("$limit") int limit,
                                                             @Query("$order") String order,
                                                             @Query("$result") String result);
}
