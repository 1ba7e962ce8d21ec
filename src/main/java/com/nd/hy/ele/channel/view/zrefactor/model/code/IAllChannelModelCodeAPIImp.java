/*
 * Serves channels through GetChannelsStore, fetching remotely with getChannels and reading and
 * saving through the store's database methods.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelItemListVo;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.service.store.GetChannelsStore;

import java.util.List;

/**
 *类描述：  全站专区获取所有二级频道实现类（网络数据）
 */
public class IAllChannelModelCodeAPIImp implements IAllChannelModelCode {

    @Override
    public List<ChannelItemVo> getChannelFromRemote(String courseId, String parentId) {
        // Blocks the calling thread until the store's observable emits its first list.
        return GetChannelsStore.get().getChannels(courseId,parentId).toBlocking().first();
    }

    @Override
    public List<ChannelItemVo> getChannelFromLocal(String courseId, String cacheType, String parentId) {
        // Only courseId reaches the database query; cacheType and parentId are not passed on.
        return GetChannelsStore.get().getChannelItemListFromDb(courseId);
    }

    @Override
    public ChannelItemListVo saveChannelToLocal(String parentId, List<ChannelItemVo> data) {
        return GetChannelsStore.get().save(data, parentId);
    }
}
