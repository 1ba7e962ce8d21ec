package com.nd.sdp.android.ele.study.plan.player.service.api;

import com.nd.sdp.android.ele.study.plan.player.model.UploadDataParam;
import com.nd.sdp.android.ele.study.plan.player.model.UserDocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.UserVideoVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 学习进度服务 (progress_host): 新建进度会话, 上传播放区间 (请求体的签名放在 Mac-Body 头中)
 */
public interface ProgressApi {

    @POST("/v1/videos/{video_id}/sessions")
    Observable<UserVideoVo> createVideoSession(@Path("video_id") String videoId, @Query("source") String source);

    @POST("/v1/documents/{document_id}/sessions")
    Observable<UserDocumentVo> createDocumentSession(@Path("document_id") String documentId, @Query("source") String source);

    @POST("/v1/sessions/{session_id}/videos")
    Observable<String> uploadVideoProgress(@Path("session_id") String sessionId, @Header("Mac-Body") String macBody,
                                           @Body List<UploadDataParam> data);

    @POST("/v1/sessions/{session_id}/documents")
    Observable<String> uploadDocumentProgress(@Path("session_id") String sessionId, @Header("Mac-Body") String macBody,
                                              @Body List<UploadDataParam> data);
}
