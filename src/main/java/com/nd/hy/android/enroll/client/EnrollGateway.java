package com.nd.hy.android.enroll.client;

import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollSessions;
import com.nd.hy.android.enroll.model.PagerResultUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.PhoneCode;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.model.UserEnrollVoucherQueryParam;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 报名网关接口
 */
public interface EnrollGateway {

    /**
     * Header name used for every serviceId argument in this interface.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    /**
     * 报名入口信息(报名状态、支付策略、订单)
     *
     * @param unitId 学习单元ID
     */
    @GET("/v1/learning_units/{unit_id}/enroll_entrance")
    Observable<EnrollEntranceInfo> getEnrollEntranceInfo(@Header(X_SDP_KONG_ROUTE) String serviceId, @Path("unit_id") String unitId);

    /**
     * 批量取报名入口信息
     *
     * @param unitIds 学习单元ID列表
     */
    @POST("/v1/learning_units/enroll_entrance/actions/query")
    Observable<List<EnrollEntranceInfo>> getEnrollEntranceInfoList(@Body List<String> unitIds);

    /**
     * 用户在该单元最近一次报名
     */
    @GET("/v1/user/enrollments/latest")
    Observable<UserEnroll> latestEnrollments(@Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unitId);

    /**
     * 报名表附件上传会话
     */
    @GET("/v1/learning_units/{unit_id}/upload_sessions")
    Observable<EnrollSessions> uploadSessions(@Path("unit_id") String unitId);

    /**
     * 用户的报名凭证
     */
    @GET("/v1/user/enrollment/vouchers")
    Observable<UcUserEnrollVoucherVo> getVouchers(@Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unitId, @Query("user_id") long userId);

    /**
     * 项目信息
     */
    @GET("/v1/projects/{project_id}")
    Observable<Map> getProjects(@Path("project_id") String projectId);

    /**
     * 签到(核验)记录分页查询
     */
    @POST("/v1/user/enrollment/vouchers/actions/search")
    Observable<PagerResultUserEnrollVoucherVo> getPagerResultUserEnrollVoucher(@Body UserEnrollVoucherQueryParam param, @Query("unit_id") String unitId);

    /**
     * 发送手机验证码
     */
    @POST("/v1/enroll_forms/actions/send_verification_code")
    Observable<String> getVerificationCode(@Body PhoneCode phoneCode, @Query("unit_id") String unitId);

    /**
     * 校验手机验证码
     */
    @POST("/v1/enroll_forms/actions/verify_code")
    Observable<String> verifyCode(@Query("unit_id") String unitId, @Body PhoneCode phoneCode);
}
