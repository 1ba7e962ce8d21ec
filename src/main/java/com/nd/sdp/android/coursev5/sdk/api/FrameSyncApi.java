/*
 * Retrofit interface that looks up the instance mapping for an id and type, returning the result
 * synchronously.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.InstanceMappingVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FrameSyncApi {

    @GET("/v1/instance_mappings/default/{id}")
    InstanceMappingVo id2Instance(@Path("id") String id, @Query("type") String type);
}
