/*
 * Retrofit interface for content data fetched from the CDN host; each call returns an Rx
 * Observable of the parsed JSON. Path values are sent unencoded, so callers pass paths that may
 * already contain slashes and encoded query strings.
 */
package com.nd.hy.ele.channel.service.api;

import com.nd.hy.ele.channel.module.CdnPartResult;
import com.nd.hy.ele.channel.module.ChannelResItem;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.TagVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface CdnContentClientApi {
    @GET("/{path}")
    Observable<List<ChannelResItem>> getCdnResourceListPart(@Path(encode = false, value = "path") String path);

    /**
     * Three methods share this template and differ only in the type the JSON is parsed into. The
     * caller picks the method that matches the shape of the CDN file.
     */
    @GET("/{csServiceName}/{afterPath}")
    Observable<CdnPartResult> getContentResourcesJsonIndexByGetFromCdN(@Path(value = "csServiceName", encode = false) String csServiceName, @Path(value = "afterPath", encode = false) String afterPath);

    /**
     * Get 通过CDN获得内容资源列表
     * @param csServiceName CS服务名
     * @param afterPath 服务名之后的路径
     */
    @GET("/{csServiceName}/{afterPath}")
    Observable<ChannelResItemListVo> getContentResourcesByGetFromCdN(@Path(value = "csServiceName", encode = false) String csServiceName, @Path(value = "afterPath", encode = false) String afterPath);

    /**
     * Get 通过CDN获取内容标签目录树
     * @param csServiceName CS服务名
     * @param afterPath 服务名之后的路径
     */
    @GET("/{csServiceName}/{afterPath}")
    Observable<TagVo> getContentCatalogsFromCdN(@Path(value = "csServiceName", encode = false) String csServiceName, @Path(value = "afterPath", encode = false) String afterPath);

}
