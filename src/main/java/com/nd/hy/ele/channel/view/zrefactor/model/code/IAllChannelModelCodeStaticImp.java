/*
 * Works like the API implementation except that remote data comes from getChannelsFromCdn; local
 * reads and saves use the same GetChannelsStore database methods.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelItemListVo;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.service.store.GetChannelsStore;

import java.util.List;

/**
 *类描述：  全站专区获取所有二级频道实现类（CDN数据）
 */
public class IAllChannelModelCodeStaticImp implements IAllChannelModelCode {

    @Override
    public List<ChannelItemVo> getChannelFromRemote(String courseId, String parentId) {
        // Blocks until the CDN observable emits, and throws if it completes without a value.
        return  GetChannelsStore.get().getChannelsFromCdn(courseId, parentId).toBlocking().first();
    }

    @Override
    public List<ChannelItemVo> getChannelFromLocal(String courseId, String cacheType, String parentId) {
        // Looks up by courseId only; cacheType and parentId are not passed on.
        return GetChannelsStore.get().getChannelItemListFromDb(courseId);
    }

    @Override
    public ChannelItemListVo saveChannelToLocal(String parentId, List<ChannelItemVo> data) {
        return GetChannelsStore.get().save(data, parentId);
    }
}
