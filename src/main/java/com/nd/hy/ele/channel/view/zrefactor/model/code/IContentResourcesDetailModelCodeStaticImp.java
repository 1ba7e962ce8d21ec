/*
 * Mirrors the network implementation but passes true as the store's boolean flag for resource
 * items and tag catalogs; local reads and saves are identical.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.service.store.GetChannelIemStore;

/**
 *类描述： code静态实现类
 */
public class IContentResourcesDetailModelCodeStaticImp implements IContentResourcesDetailModelCode {

    @Override
    public ChannelResItemListVo getContentResources(String channelId, ChannelPostVo postVo) {
        // Blocks until the store emits, and throws if the observable completes without a value.
        return GetChannelIemStore.get().getContentResources(channelId,postVo,true).toBlocking().first();
    }

    @Override
    public ChannelResItemListVo getContentResourcesFromLocal(String channelId, ChannelPostVo postVo) {
        return GetChannelIemStore.get().getChannelResItemLisFromDb(channelId,postVo);
    }

    @Override
    public void saveResourcesToLocal(ChannelResItemListVo channelResItemListVo, ChannelPostVo postVo, String channelId) {
        GetChannelIemStore.get().save(channelResItemListVo, postVo, channelId);
    }

    @Override
    public TagVo getContentResourcesTags(String channelId) {
        // The true flag is the only difference from the network tag fetch.
        return GetChannelIemStore.get().getContentCatalogs(channelId,true).toBlocking().first();
    }

    @Override
    public TagVo getContentResourcesTagsFromLocal(String channelId) {
        // Blocks on the store's database observable for the cached tags.
        return GetChannelIemStore.get().getContentCatalogsFromDb(channelId).toBlocking().first();
    }

    @Override
    public void saveTagsToLocal(String channelId, TagVo tagVo) {
        GetChannelIemStore.get().save(channelId, tagVo);

    }
}
