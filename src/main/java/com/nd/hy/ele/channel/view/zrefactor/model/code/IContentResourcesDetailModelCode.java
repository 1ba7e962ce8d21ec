/*
 * Declares fetching a channel's resource items for a post query and the channel's tag catalog,
 * each with a matching local read and local save.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.TagVo;

/**
 *类描述：资源详情获取
 */
public interface IContentResourcesDetailModelCode  {

    /**
     * Remote read, local read and save all take the same channel id and post query.
     */
    ChannelResItemListVo  getContentResources(String channelId, ChannelPostVo postVo);
    ChannelResItemListVo getContentResourcesFromLocal(String channelId, ChannelPostVo postVo);
    void  saveResourcesToLocal(ChannelResItemListVo channelResItemListVo, ChannelPostVo postVo, String channelId);
    TagVo getContentResourcesTags(String channelId);
    TagVo getContentResourcesTagsFromLocal(String channelId);
    void saveTagsToLocal(String channelId, TagVo tagVo);
}
