package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.VideoHost;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * <p>
 *   视频域名接口: the download hosts of an encrypted video's service (base url: the video's host)
 * </p>
 */
public interface HostApi {

    @GET("/v1/hosts")
    Observable<VideoHost> getHosts(@Query("service_name") String serviceName);
}
