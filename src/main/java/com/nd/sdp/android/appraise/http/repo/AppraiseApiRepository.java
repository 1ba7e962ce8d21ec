/*
 * Declares the appraisal API endpoints as a Retrofit service, each returning an RxJava Observable
 * that sends the request when subscribed. Instances come from RetrofitFactory.createApiRepository,
 * so every call carries the tenant and biz-type headers. Paths that start with a slash resolve
 * against the host root and drop any path in the base URL, while those without one resolve
 * relative to it. Query parameters passed as null are left out of the URL.
 */
package com.nd.sdp.android.appraise.http.repo;

import com.nd.sdp.android.appraise.model.appraisal.AddAppraisalBody;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.appraisal.CommentBody;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.NewAppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;
import com.nd.sdp.android.appraise.model.remote.request.AppraiseCommitRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppraiseApiRepository {

    /**
     * Java parameter names differ from query keys in places, for example templateId is sent as
     * biz_template_id; the annotation, not the name, decides the key.
     */
    @GET("/v1/biz_labels_count")
    Observable<List<LabelInfo>> getBizLabelsCount(@Query("object_id") String objectId, @Query("biz_container") String bizContainer,
                                                  @Query("user_id") String userId, @Query("group_code") String groupCode,
                                                  @Query("biz_template_id") String templateId);

    /**
     * Here the bizIndex argument is sent under the key biz_container.
     */
    @GET("/v1/labels_count")
    Observable<List<LabelVo>> getLabelsCount(@Query("biz_label_code") String bizLabelCode,
                                             @Query("object_id") String objectId,
                                             @Query("biz_container") String bizIndex,
                                             @Query("group_code") String groupCode,
                                             @Query("biz_template_id") String templateId,
                                             @Query("user_id") String userId);

    /**
     * pageNum and pageSize are primitive ints, so they are always sent, unlike the String filters,
     * which can be omitted.
     */
    @GET("/v1/biz_Label/customer_contents")
    Observable<NewAppraisalList> getBizLabelAppraiseList(@Query("biz_id") String bizId, @Query("biz_code") String bizCode,
                                                         @Query("object_id") String objectId, @Query("group_code") String groupCode,
                                                         @Query("user_id") String userId, @Query("biz_container") String bizContainer,
                                                         @Query("page_num") int pageNum, @Query("page_size") int pageSize,
                                                         @Query("biz_label_code") String bizLabelCode,
                                                         @Query("label_id") String labelId);

    /**
     * biz_code fills a path segment, which Retrofit does not allow to be null, while the other
     * filters go into the query string.
     */
    @GET("/v1/statistics/{biz_code}/actions/count/star")
    Observable<List<StartAppraisalStatistics>> getStartAppraisalStatistics(@Path("biz_code") String code,
                                                                           @Query("kind") int kind,
                                                                           @Query("object_id") String id,
                                                                           @Query("biz_container") String container);


    /**
     * Has no leading slash, like the commit, edit and server-time paths, so it is appended to the
     * base URL's own path.
     */
    @GET("v1/upload/session")
    Observable<UploadSessionInfo> getUploadSession();

    @POST("v1/contents")
    Observable<String> commitAppraise(@Body AppraiseCommitRequest body);
    /**
     * Edit reuses the commit body type; the content id goes into the path and the body is
     * serialized by the converters.
     */
    @PUT("v1/contents/{content_id}")
    Observable<String> commitAppraiseEdit(@Body AppraiseCommitRequest body, @Path("content_id") String id);

    @GET("v1/server_time")
    Observable<String> getServerTime();

    @DELETE("/v1/contents/{content_id}")
    Observable<String> deleteAppraisal(@Path("content_id") String id);

    @GET("/v3/contents/{content_id}/details")
    Observable<AppraisalDetail> getAppraisalContentsDetails(@Path("content_id") String id);

    /**
     * Removing a praise is addressed by kind and link id as query values, whereas adding one sends
     * a PraiseBody.
     */
    @DELETE("/v1/praises")
    Observable<String> deletePraise(@Query("kind") int kind, @Query("link_id") String id);

    @POST("/v1/praises")
    Observable<String> praise(@Body PraiseBody body);

    /**
     * The response is parsed into the created comment item.
     */
    @POST("/v1/contents/{content_id}/comments")
    Observable<CommentList.Item> addComment(@Path("content_id") String id, @Body CommentBody body);

    @POST("/v1/contents/{content_id}/actions/additional")
    Observable<String> addAdditionalAppraisal(@Path("content_id") String id, @Body AddAppraisalBody body);

}
