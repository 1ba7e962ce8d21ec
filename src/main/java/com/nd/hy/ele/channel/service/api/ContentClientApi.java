/*
 * Retrofit interface for the content library service. It searches a library's contents, either by
 * POST with a body or by GET with query parameters, and reads the library's catalog tree. Both
 * search forms hit the same adapter endpoint, so the caller chooses how the filters are sent.
 */
package com.nd.hy.ele.channel.service.api;

import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.TagVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ContentClientApi {

    /**
     * POST form of the search: the filters travel in ChannelPostVo as JSON rather than in the
     * query string, unlike getContentResourcesByGet on the same path.
     */
    @POST("/v1/libraries/{library_id}/contents/actions/search/adapter")
    Observable<ChannelResItemListVo> getContentResources(@Path("library_id") String libraryId, @Body ChannelPostVo channelPostVo);

    /**
     * Get 获得内容资源列表
     * @param libraryId 资源库ID
     * @param page 页码
     * @param pageSize 每页数量
     * @param sortType 排序类型
     * @param classifyId 时间状态
     * @param isFree 是否免费
     * @param catalog 目录
     * @param appType 应用类型
     * @param contentType 内容类型
     */
    @GET("/v1/libraries/{library_id}/contents/actions/search/adapter")
    Observable<ChannelResItemListVo> getContentResourcesByGet(@Path("library_id") String libraryId,
                                                              @Query("page_no") String page,
                                                              @Query("page_size") String pageSize,
                                                              @Query("sort_type") String sortType,
                                                              @Query("time_status") String classifyId,
                                                              @Query("is_free") String isFree,
                                                              @Query("catalog") String catalog,
                                                              @Query("app_type") String appType,
                                                              @Query("content_types") String... contentType);

    /**
     * Get 获取内容标签目录树
     * @param library_id 资源库ID
     */
    @GET("/v1/catalogs/libraries/{library_id}?all=true")
    Observable<TagVo> getContentCatalogs(@Path("library_id") String library_id);

}
