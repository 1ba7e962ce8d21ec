package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * 任务服务接口（任务服务的 host 见 EleMyStudyUrlPlatform.getBaseTaskUrl）
 */
public interface TaskClientApi {

    /**
     * 我的任务列表
     *
     * @param unitType 任务开始类型
     * @param isPart   页码
     * @param count    每页数量
     */
    @GET("/v1/users/tasks")
    Observable<UserTaskResult> getTaskList(@Query("unit_type") int unitType,
                                           @Query("is_part") int isPart,
                                           @Query("count") int count);
}
