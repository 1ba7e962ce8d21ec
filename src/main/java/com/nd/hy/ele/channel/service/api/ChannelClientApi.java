/*
 * Retrofit interface for the channel service: it lists channels, fetches tag trees, searches
 * resources and loads channel sections. The section endpoints fix app_type=system_android in the
 * path. Some come as overloads that add the sdp-channel-role and sdp-biz-type headers per call,
 * and v2 sections are parsed into ChannelSectionVoV2. Each method returns an Rx Observable that
 * issues the request.
 */
package com.nd.hy.ele.channel.service.api;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.TagVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 请求接口
 */
public interface ChannelClientApi {
	/**
	 * 获取频道集合
	 * 
	 * @param role_tag 频道业务分类标签
	 * @param language 语言
	 * @return 频道类集合
	 */
	@GET("/v1/app/channels")
	Observable<List<ChannelItemVo>> getChannels(@Query("role_tag") String role_tag, @Query("language") String language);

	/**
	 * Returns the tag tree of the whole resource pool, with no channel filter.
	 */
	@GET("/v1/app/resource_pool/tags/tree")
	Observable<TagVo> getResourcesTags();

	/**
	 * Returns the tag tree for a single channel, whose ID fills the path.
	 */
	@GET("/v1/app/channels/{channel_id}/tags/tree")
	Observable<TagVo> getResourcesTagsById(@Path("channel_id") String channelId);

	/**
	 * Searches resources across all channels; the adapter's converter serializes ChannelPostVo as
	 * the JSON body.
	 */
	@POST("/v1/app/resources")
	Observable<ChannelResItemListVo> getResources(@Body ChannelPostVo channelPostVo);

	/**
	 * Runs the same search within one channel; the channelId argument fills the resource_id path
	 * segment.
	 */
	@POST("/v1/app/channels/{resource_id}/resources")
	Observable<ChannelResItemListVo> getResourcesById(@Path("resource_id") String channelId, @Body ChannelPostVo channelPostVo);

	/**
	 * 获取章节数据
	 * 
	 * @param channelId
	 *            频道ID
	 * @return Section类集合
	 */
	@GET("/v1/app/channels/{channel_id}/sections?app_type=system_android")
	Observable<List<ChannelSectionVo>> getChannelSections(@Path("channel_id") String channelId);

	/**** v2 chapter ***********************************************************************/
    /**
     * 获取章节数据
     *
     * @param channelId
     *            频道ID
     * @return Section类集合
     */
    @GET("/v2/app/channels/{channel_id}/sections?app_type=system_android")
    Observable<List<ChannelSectionVoV2>> getChannelSectionsV2(@Path("channel_id") String channelId);

    /**
     * 获取某频道下的全部章节
     * 
     * @param channelRole
     *            获取什么角色的频道
     * @param channelId
     *            频道ID
     * @return Section类集合
     */
    @GET("/v1/app/channels/{channel_id}/sections?app_type=system_android")
	Observable<List<ChannelSectionVo>> getChannelSections(@Header("sdp-channel-role") String channelRole, @Path("channel_id") String channelId);

    /**
     * 获取某频道下的全部章节
     * 
     * @param bizType
     *            业务的类型
     * @param channelId
     *            频道ID
     * @return Section类集合
     */
    @GET("/v1/app/channels/{channel_id}/sections?app_type=system_android")
    Observable<List<ChannelSectionVo>> getChannelSectionsBizType(@Header("sdp-biz-type") String bizType, @Path("channel_id") String channelId);

    /**
     * 获取某频道下的全部章节
     * 
     * @param bizType
     *            业务的类型
     * @param channelRole
     *            获取什么角色的频道
     * @param channelId
     *            频道ID
     * @return Section类集合
     */
    @GET("/v1/app/channels/{channel_id}/sections?app_type=system_android")
    Observable<List<ChannelSectionVo>> getChannelSectionsBizType(@Header("sdp-biz-type") String bizType, @Header("sdp-channel-role") String channelRole, @Path("channel_id") String channelId);
}
