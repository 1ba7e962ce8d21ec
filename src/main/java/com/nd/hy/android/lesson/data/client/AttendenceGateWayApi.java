package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.SignPointData;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * <p>
 *   签到网关接口 (base url: CoursePlatform.getAttendenceGatewayUrl())
 * </p>
 */
public interface AttendenceGateWayApi {

    @GET("/v1/sign_points/{id}")
    Observable<List<SignPointData>> listByType(@Path("id") String id, @Query("need_sign_info") boolean needSignInfo,
                                               @Query("only_valid") boolean onlyValid);
}
