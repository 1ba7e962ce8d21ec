/*
 * Retrofit interface fetching play info for a resource within a container, both given as path
 * segments; the request runs when the returned Observable is subscribed.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.sdk.model.ResUrlVo;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface ResGateWayApi {

    /**
     * 根据containerId及资源Id获取内部链接
     *
     * @param containerId Container Id
     * @param resourceId  资源Id
     * @return 返回Url
     */
    @GET("/v1/containers/{container_id}/resources/{resource_id}/play_info")
    Observable<ResUrlVo> getResUrl(@Path("container_id") String containerId,
                                   @Path("resource_id") String resourceId);
}
