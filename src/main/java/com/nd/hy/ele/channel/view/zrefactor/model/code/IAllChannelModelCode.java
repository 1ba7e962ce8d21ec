/*
 * Declares how second-level channels under a parent are fetched remotely, read from local storage,
 * and saved back to it.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelItemListVo;
import com.nd.hy.ele.channel.module.ChannelItemVo;

import java.util.List;

/**
 *类描述：  全站专区获取所有的二级频道
 */
public interface IAllChannelModelCode {

    List<ChannelItemVo> getChannelFromRemote(String courseId, String parentId);

    List<ChannelItemVo> getChannelFromLocal(String courseId, String cacheType, String parentId);

    ChannelItemListVo saveChannelToLocal(String parentId, List<ChannelItemVo> data);

}
