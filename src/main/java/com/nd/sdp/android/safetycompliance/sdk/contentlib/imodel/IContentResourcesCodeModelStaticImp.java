/*
 * Stateless implementation that forwards every call of the content-resource contract to the shared
 * instance returned by ContentLibStore.get(), so remote fetching, local reads and saves all go
 * through that one store. Resources and tags each have a remote getter, a local getter and a save.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.request.ContentLibStore;

/**
 * 获取内容资源
 *
 */

public class IContentResourcesCodeModelStaticImp implements IContentResourcesCodeModel {

    @Override
    public ChannelResItemListVo getContentResources(AbsExternalCapabilityInjection absExternalCapabilityInjection, String searchContentText, IContentLibRequest channelPostVo) throws Throwable {
      // Any Throwable from the store's remote fetch reaches the caller unchanged.
      return  ContentLibStore.get().getContentResources(absExternalCapabilityInjection,searchContentText,channelPostVo);
    }

    @Override
    public ChannelResItemListVo getContentResourcesFromLocal(String searchContentText, IContentLibRequest channelPostVo) {
        // Reads with the same search text and request arguments that saveResourcesToLocal passes
        // to the store.
        return ContentLibStore.get().getChannelResItemLisFromDb(searchContentText,channelPostVo);
    }

    @Override
    public void saveResourcesToLocal(ChannelResItemListVo channelResItemListVo, IContentLibRequest channelPostVo, String searchContentText) {
        ContentLibStore.get().save(channelResItemListVo,channelPostVo,searchContentText);
    }

    @Override
    public TagVo getContentResourcesTags(AbsExternalCapabilityInjection absExternalCapabilityInjection, String searchContentText) throws Throwable {
        return ContentLibStore.get().getContentCatalogs(absExternalCapabilityInjection,searchContentText);
    }

    @Override
    public TagVo getContentResourcesTagsFromLocal(String searchContentText) {
        return ContentLibStore.get().getContentCatalogsFromDb(searchContentText);
    }

    @Override
    public void saveTagsToLocal(String searchContentText,TagVo tagVo) {
          // Uses the store's two-argument save overload, with search text first, unlike the
          // three-argument resource save.
          ContentLibStore.get().save(searchContentText,tagVo);
    }
}
