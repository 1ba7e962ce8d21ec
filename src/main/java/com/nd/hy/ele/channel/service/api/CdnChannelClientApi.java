package com.nd.hy.ele.channel.service.api;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * CDN请求接口
 */
public interface CdnChannelClientApi {
    /**
     * 通过CDN获取频道数据接口
     *
     * @return 频道类集合
     */
    @GET("/{csServiceName}/{afterPath}")
    Observable<List<ChannelItemVo>> getChannelsFromCdN(@Path(value = "csServiceName", encode = false) String csServiceName, @Path(value = "afterPath", encode = false) String afterPath);

    /**
     * 通过CDN获取Section数据接口
     *
     * @return Section类集合
     */
    @GET("/{csServiceName}/{afterPath}")
    Observable<List<ChannelSectionVoV2>> getChannelSectionsV2FromCdn(@Path(value = "csServiceName", encode = false) String csServiceName, @Path(value = "afterPath", encode = false) String afterPath);
}
