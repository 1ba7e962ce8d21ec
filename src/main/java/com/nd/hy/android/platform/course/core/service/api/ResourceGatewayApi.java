package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.platform.course.core.model.NdrToken;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * 资源网关: the ndr token a scorm url's {ndr_token} is replaced with, for the url's path and method.
 */
public interface ResourceGatewayApi {

    @GET("/v1/ndr_tokens")
    Observable<NdrToken> getNdrToken(@Query("path") String path, @Query("method") String method,
                                     @Query("expires") String expires, @Query("need_sign") boolean needSign);
}
