/*
 * Retrofit interface for the second progress service, resolved against EleSppUrl's progress2 URL.
 * Reads use v1 paths and return parsed beans. Uploads use v2 paths, post an
 * UploadProgressRequestBean body and return the raw response text, which JsonConverter passes
 * through without parsing. Every call returns an Rx Observable, so a request goes out only when it
 * is subscribed.
 */
package com.nd.sdp.android.ele.study.plan.player.service.api;

import com.nd.sdp.android.ele.study.plan.player.model.DocumentBean;
import com.nd.sdp.android.ele.study.plan.player.model.UploadProgressRequestBean;
import com.nd.sdp.android.ele.study.plan.player.model.VideoBean;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * Each method takes the progress session id and a resource id as path segments. The report plugins
 * fill these from ResPlayVo.
 */
public interface Progress2Api {

    /**
     * 获取视频播放进度
     *
     * @param sessionId 进度sessionId
     * @param videoId   视频Id
     */
    @GET("/v1/sessions/{session_id}/videos/{video_id}")
    Observable<VideoBean> getVideo(@Path("session_id") String sessionId, @Path("video_id") String videoId);


    /**
     * 上传视频播放进度
     *
     * @param sessionId 进度sessionId
     * @param videoId   视频Id
     */
    @POST("/v2/sessions/{session_id}/videos/{video_id}")
    Observable<String> uploadVideoProgress(@Path("session_id") String sessionId, @Path("video_id") String videoId, @Body UploadProgressRequestBean uploadProgressRequestBean);



    /**
     * 获取文档播放进度
     *
     * @param sessionId 进度sessionId
     * @param docId     文档Id
     */
    @GET("/v1/sessions/{session_id}/documents/{document_id}")
    Observable<DocumentBean> getDocument(@Path("session_id") String sessionId, @Path("document_id") String docId);

    /**
     * 上传文档播放进度
     *
     * @param sessionId 进度sessionId
     * @param docId     文档id
     */
    @POST("/v2/sessions/{session_id}/documents/{document_id}")
    Observable<String> uploadDocumentProgress(@Path("session_id") String sessionId, @Path("document_id") String docId, @Body UploadProgressRequestBean uploadProgressRequestBean);

}
