/*
 * Retrofit interface for the enrollment service. It covers reading a learning unit's enroll form,
 * enrollment status and voucher settings, enrolling a user, reading and updating a user's enroll
 * form, verifying an enrollment voucher, and getting upload tokens and upload info. Each method
 * returns an RxJava Observable, and Retrofit sends the request only when that Observable is
 * subscribed to. The deprecated v1 form and voucher calls have v2 counterparts that also take the
 * route header and a unit_id query. Instances come from EnrollApiGenerator, whose endpoint these
 * relative paths resolve against.
 */
package com.nd.hy.android.enroll.client;

import com.nd.hy.android.enroll.model.CsUploadInfoVo;
import com.nd.hy.android.enroll.model.Enroll;
import com.nd.hy.android.enroll.model.EnrollForm;
import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.model.TokenEntity;
import com.nd.hy.android.enroll.model.TokenParam;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.model.UserEnrollForm;
import com.nd.hy.android.enroll.model.UserEnrollFormDetail;
import com.nd.hy.android.enroll.model.UserEnrollFormParam;
import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Methods with a serviceId argument send it in the route header, which routes the request to that
 * service. getToken, getUploadInfo and the deprecated v1 form and voucher calls send no such
 * header.
 */
public interface EnrollApi {
    /**
     * This header name is shared by every serviceId parameter; like any interface field, it is
     * public, static and final.
     */
    static final String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    /**
     * 报名表接口
     *
     * @param id 学习组件ID－学习计划ID
     */
    @GET("/v1/learning_units/{unit_id}/enroll_forms")
    Observable<EnrollForm> enrollForms(@Header(X_SDP_KONG_ROUTE) String serviceId, @Path("unit_id") String id);

    /**
     * 报名情况接口
     *
     * @param id 学习组件ID－学习计划ID
     */
    @GET("/v1/learning_units/{unit_id}/enrolls")
    Observable<Enroll> enrolls(@Header(X_SDP_KONG_ROUTE) String serviceId, @Path("unit_id") String id);

    /**
     * 上传token
     */
    @POST("/v1/cs_common/tokens")
    Observable<TokenParam> getToken(@Body TokenEntity param);

    /**
     * 获取图片上传信息
     */
    @POST("/v1/cs_common/upload_info")
    Observable<CsUploadInfoVo> getUploadInfo();

    /**
     * 获取用户的报名表信息(创建).
     *
     * @param enrollId 报名表ID user_enroll_id
     */
    @Deprecated
    @GET("/v1/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollFormDetail> enrollFormsDetail(@Path("user_enroll_id") String enrollId);

    /**
     * 获取用户的报名表信息(创建).
     *
     * @param enrollId 报名表ID user_enroll_id
     */
    @GET("/v2/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollFormDetail> enrollFormsDetailV2(@Path("user_enroll_id") String enrollId, @Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unitId);

    /**
     * 获取用户是否参与指定的课程
     *
     * @param serviceId ServiceId
     * @param unitId    LearningUnitId，学习组件ID－学习计划ID
     * @param userId    用户ID
     */
    @GET("/v1/user/enrollments")
    Observable<List<UserEnroll>> enrollments(@Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unitId, @Query("user_id") String userId);

    /**
     * 验证签到(签到的结果信息)
     *
     * @param enrollId 报名表ID user_enroll_id
     */
    @Deprecated
    @POST("/v1/user/enrollment/voucher/actions/verify")
    Observable<UserEnrollVoucherVo> verifyVoucher(@Query("user_enroll_id") String enrollId);


    /**
     * 验证签到(签到的结果信息)
     *
     * @param enrollId 报名表ID user_enroll_id
     */
    @POST("/v2/user/enrollment/voucher/actions/verify")
    Observable<UserEnrollVoucherVo> verifyVoucherV2(@Query("user_enroll_id") String enrollId, @Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unitId);


    /**
     * 更新用户的报名表信息(创建).
     *
     * @param enrollId 报名表ID user_enroll_id
     */
    @Deprecated
    @PUT("/v1/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollForm> updateEnrollForms(@Path("user_enroll_id") String enrollId,
                                                 @Body UserEnrollFormParam enrollForms);

    /**
     * 更新用户的报名表信息(创建).
     *
     * @param enrollId 报名表ID user_enroll_id
     */
    @PUT("/v2/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollForm> updateEnrollFormsV2(@Path("user_enroll_id") String enrollId,
                                                   @Body UserEnrollFormParam enrollForms, @Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unitId);

    /**
     * 用户报名接口
     *
     * @param unit_id 学习组件ID－学习计划ID
     */
    @POST("/v1/user/enrollments/actions/enroll")
    Observable<UserEnroll> actionEnroll(@Header(X_SDP_KONG_ROUTE) String serviceId, @Query("unit_id") String unit_id);

    /**
     * Reads a learning unit's voucher settings. It uses the same route header as enrollForms and
     * enrolls, and the unit id fills the {unit_id} path placeholder.
     */
    @GET("/v1/learning_units/{unit_id}/enroll_voucher_settings")
    Observable<EnrollVoucherSettingVo> getEnrollVoucherSettings(@Header(X_SDP_KONG_ROUTE) String serviceId, @Path("unit_id") String unitId);
}
