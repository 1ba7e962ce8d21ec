package com.nd.ele.android.exp.data.service.api;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * 线下考试 API (endpoint ExpDataConfig.getOfflineExamApiUrl())
 */
public interface OfflineExamApi {

    /**
     * 报名考试
     */
    @POST("/v1/offline_exams/{offline_exam_id}/users")
    Observable<Void> addExamUser(@Path("offline_exam_id") String offlineExamId, @Body List<Long> userIds);

    /**
     * 加入考场
     */
    @POST("/v1/offline_exam_rooms/{room_id}/users/{user_key}")
    Observable<Void> addRoomUser(@Path("room_id") String roomId, @Path("user_key") String userKey, @Body List<Long> userIds);

    /**
     * 退出考场
     */
    @POST("/v1/offline_exam_rooms/{room_id}/users/{user_key}/actions/remove")
    Observable<Void> removeRoomUser(@Path("room_id") String roomId, @Path("user_key") String userKey, @Body List<Long> userIds);
}
