package com.nd.hy.android.content.lib.player.request;

import com.nd.hy.android.content.lib.player.module.ResourceMetaTiListViewModel;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 内容库服务接口(library_host)
 */
public interface ClientApi {

    /**
     * 内容库中一个资源的元数据, include 指定附带的部分(TI 存储项, CP 自定义属性, ...)
     */
    @GET("/v1/libraries/{library_id}/resources/{resource_id}")
    Observable<ResourceMetaTiListViewModel> getLibContentVo(@Path("resource_id") String resourceId,
                                                            @Path("library_id") String libraryId,
                                                            @Query("include") String include);
}
