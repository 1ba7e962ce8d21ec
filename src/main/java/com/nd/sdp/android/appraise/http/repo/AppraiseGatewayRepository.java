/*
 * Declares read-only gateway endpoints as a Retrofit service obtained from
 * RetrofitFactory.createGatewayRepository, so requests go to the gateway base URL with tenant and
 * biz-type headers. Every method here is a GET returning an RxJava Observable.
 */
package com.nd.sdp.android.appraise.http.repo;

import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppraiseGatewayRepository {
    /**
     * type is a primitive int and is always sent; biz_id and biz_code are accepted as separate
     * query values.
     */
    @GET("/v1/stat/tab")
    Observable<TabConfig> getTabConfig(@Query("type") int type,
                                       @Query("biz_id") String bizId,
                                       @Query("biz_code") String bizCode,
                                       @Query("object_id") String objectId,
                                       @Query("biz_container") String bizContainer);

    /**
     * hasPic, quality, pageNum and pageSize are ints and the two flags are booleans, so all six
     * always appear in the query string, for example show_user_info=true; only the String filters
     * can be left out by passing null.
     */
    @GET("/v1/contents")
    Observable<AppraisalList> getAppraisalList(@Query("biz_id") String bizId, @Query("biz_code") String bizCode,
                                               @Query("object_id") String objectId, @Query("user_id") String userId,
                                               @Query("biz_container") String bizContainer, @Query("has_pic") int hasPic,
                                               @Query("quality") int quality, @Query("page_num") int pageNum,
                                               @Query("page_size") int pageSize, @Query("template_unique") boolean templateUnique,
                                               @Query("show_user_info") boolean showUserInfo);

    /**
     * Has no leading slash, so it is appended to the gateway base URL's path, with biz_code as the
     * final segment.
     */
    @GET("v1/biz_templates/{biz_code}")
    Observable<AppraiseTemplates> getBizTemplates(@Path("biz_code") String code);


    @GET("/v1/labels/customer_contents/count")
    Observable<List<LabelAndCountVo>> getLabelsCustomerContentsCount(@Query("biz_container") String bizContainer,
                                                                     @Query("object_id") String objectId);

    /**
     * Paged praise list for one linked item, selected by kind and link_id.
     */
    @GET("/v1/praises")
    Observable<PraiseList> getPraiseList(@Query("kind") int kind, @Query("link_id") String linkId, @Query("page_num") int pageNum,
                                         @Query("page_size") int pageSize, @Query("show_user_info") boolean showUserInfo);

    /**
     * Paged comments on one content, the read side of addComment in the API repository.
     */
    @GET("/v1/contents/{content_id}/comments")
    Observable<CommentList> getCommentList(@Path("content_id") String id, @Query("page_num") int pageNum,
                                           @Query("page_size") int pageSize, @Query("show_user_info") boolean showUserInfo);

}
