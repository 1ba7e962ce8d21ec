package com.nd.sdp.android.ele.study.plan.player.service.api;

import com.nd.sdp.android.ele.study.plan.player.model.DocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.VideoUrlVo;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * 资源网关 (gateway_host): 视频地址、文档
 */
public interface ResourceApi {

    @GET("/v1/videos/{video_id}/urls")
    Observable<VideoUrlVo> getVideoUrl(@Path("video_id") String videoId);

    @GET("/v1/documents/{document_id}")
    Observable<DocumentVo> getDocument(@Path("document_id") String documentId);
}
