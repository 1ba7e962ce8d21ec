package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Pk 网关 API (endpoint ExpDataConfig.getPkGatewayUrl())
 */
public interface PkGatewayApi {

    /**
     * 当前用户的 Pk 信息
     */
    @GET("/v1/users/pk_infos")
    Observable<PkUserInfo> getCurrentUserPkInfos();

    /**
     * Pk 详情
     */
    @GET("/v2/pks/{pk_id}/details")
    Observable<PkDetailV2> getPkDetailsV2(@Path("pk_id") String pkId);

    /**
     * Pk 挑战记录
     */
    @GET("/v1/pk_records/{pk_record_id}")
    Observable<PkRecord> getPkRecords(@Path("pk_record_id") String pkRecordId, @Query("user_latest_answer_time") Long userLatestAnswerTime);

    /**
     * 搜索 Pk 挑战记录
     */
    @GET("/v1/pk_records/search")
    Observable<PagerContainer<PkRecord>> getPkSearch(@Query("$filter") String filter,
                                                     @Query("$order") String order,
                                                     @Query("$offset") int offset,
                                                     @Query("$limit") int limit,
                                                     @Query("$result") String result,
                                                     @Query("exclude_status") String excludeStatus);

    /**
     * 获取对手
     */
    @GET("/v1/pks/{pk_id}/users")
    Observable<PkUser> getPkUser(@Path("pk_id") String pkId, @Query("user_id") long userId);

    /**
     * 随机匹配对手
     */
    @GET("/v1/pks/random_match")
    Observable<PkUser> pkRandomMatch(@Query("pk_id") String pkId);

    /**
     * 随机匹配对手（多个）
     */
    @GET("/v2/pks/{pk_id}/random_match")
    Observable<List<PkRandomUser>> pkRandomMatchV2(@Path("pk_id") String pkId, @Query("size") int size);

    /**
     * 获取 Pk 用户答案信息
     */
    @POST("/v1/pks/{pk_id}/answers")
    Observable<PkAnswer> postPkAnswer(@Path("pk_id") String pkId);

    /**
     * 发起挑战
     */
    @POST("/v1/pks/{pk_id}/challenge")
    Observable<PkRecord> postPkChallenge(@Path("pk_id") String pkId, @Query("defender") long defender);

    /**
     * 模块配置
     */
    @GET("/v1/module_settings/{module_id}")
    Observable<ModuleSettings> getModuleSettings(@Path("module_id") int moduleId);

    /**
     * Pk 答题结果
     */
    @GET("/v1/pk_answers/{pk_answer_id}/answer_result")
    Observable<PkAnswerResult> getPkAnswerResult(@Path("pk_answer_id") String pkAnswerId, @Query("user_latest_answer_time") Long userLatestAnswerTime);
}
