package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 学习服务接口（按 unit_type 过滤的学习记录）
 */
public interface ServiceClientApi {

    String USER_ID = "user_id";

    /**
     * 学习记录列表(按 unit_type 排除考试)
     */
    @GET("/v3/users/{user_id}/studies/unit_type")
    Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(@Path(USER_ID) String id,
                                                                             @Query("status") int[] status,
                                                                             @Query("unit_type") String[] unitTypes,
                                                                             @Query("size") int size,
                                                                             @Query("page") int page);

    /**
     * 学习记录列表(按 unit_type 只含考试)
     */
    @GET("/v3/users/{user_id}/studies/unit_type")
    Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExam(@Path(USER_ID) String id,
                                                                          @Query("unit_type") String[] unitTypes,
                                                                          @Query("group_name") String groupName,
                                                                          @Query("size") int size,
                                                                          @Query("page") int page);
}
