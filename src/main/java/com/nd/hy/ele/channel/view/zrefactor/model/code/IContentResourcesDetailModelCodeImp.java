/*
 * Loads resource items and tag catalogs through GetChannelIemStore with the store's boolean flag
 * set to false, and reads and saves both through the store's local methods.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.service.store.GetChannelIemStore;

/**
 *类描述： 网络实现
 */
public class IContentResourcesDetailModelCodeImp implements IContentResourcesDetailModelCode{

    @Override
    public ChannelResItemListVo getContentResources(String channelId, ChannelPostVo postVo) {
        // Blocks the calling thread until the first emission; the false flag is the only
        // difference from the static implementation.
        return GetChannelIemStore.get().getContentResources(channelId, postVo,false).toBlocking().first();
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
        // Same blocking fetch for the tag catalog, again with the flag false.
        return GetChannelIemStore.get().getContentCatalogs(channelId,false).toBlocking().first();
    }

    @Override
    public TagVo getContentResourcesTagsFromLocal(String channelId) {
        // The local tag read is also an observable, so this cache lookup blocks until it emits.
        return GetChannelIemStore.get().getContentCatalogsFromDb(channelId).toBlocking().first();
    }

    @Override
    public void saveTagsToLocal(String channelId, TagVo tagVo) {
        GetChannelIemStore.get().save(channelId, tagVo);
    }

}
