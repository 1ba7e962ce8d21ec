/*
 * Retrofit interface to the resource service, with one GET call that fetches a VideoInfo by video
 * id.
 */
package com.nd.sdp.android.efv.service;

import com.nd.sdp.android.efv.model.VideoInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 资源库网关服务
 *
 */

public interface ResourceApi {
    /**
     * The container, version, tenant and tenant config format are sent as query parameters; the
     * result arrives as an RxJava Observable.
     */
    @GET("/v6/videos/{video_id}")
    Observable<VideoInfo> getVideoInfo(@Path("video_id") String id, @Query("container_id") String container_id,
                                    @Query("version") String version, @Query("tenant_id") String tenant_id,
                                    @Query("tenant_cfg_format_code") String tenant_cfg_format_code);

}
