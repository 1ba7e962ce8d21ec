package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 线下考试网关 API (endpoint ExpDataConfig.getOfflineExamGatewayApiUrl())
 */
public interface OfflineExamGatewayApi {

    /**
     * 使能考试操作项
     */
    @GET("/v1/offline_exams/{offline_exam_id}/action_rules")
    Observable<ActionRules> getActionRule(@Path("offline_exam_id") String offlineExamId, @Query("action") String action);

    /**
     * 线下考试详情
     */
    @GET("/v1/offline_exam_details/{offline_exam_id}")
    Observable<OfflineExamDetail> getOfflineExamDetail(@Path("offline_exam_id") String offlineExamId);

    /**
     * 线下考场列表
     */
    @GET("/v1/offline_exams/{offline_exam_id}/rooms")
    Observable<OfflineExamRoomPagerResult> getOfflineRooms(@Path("offline_exam_id") String offlineExamId,
                                                           @Query("include_plan") boolean includePlan,
                                                           @Query("include_room_stat") boolean includeRoomStat,
                                                           @Query("offset") int offset,
                                                           @Query("limit") int limit);
}
