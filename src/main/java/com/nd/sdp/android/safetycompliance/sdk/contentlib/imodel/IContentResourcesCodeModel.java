/*
 * Contract for loading content resources and their tags, either remotely through an injected
 * external capability or from a local store, with matching save methods that write fetched results
 * back by search text and request.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;

/**
 * 获取内容资源接口
 *
 */

public interface IContentResourcesCodeModel {
    /**
     * Both remote fetches declare Throwable, so callers must catch every kind of failure, not just
     * checked exceptions.
     */
    ChannelResItemListVo getContentResources(AbsExternalCapabilityInjection absExternalCapabilityInjection, String searchContentText ,IContentLibRequest channelPostVo) throws Throwable;

    ChannelResItemListVo getContentResourcesFromLocal(String searchContentText ,IContentLibRequest channelPostVo);

    void saveResourcesToLocal(ChannelResItemListVo channelResItemListVo,IContentLibRequest channelPostVo,String searchContentText);

    TagVo getContentResourcesTags(AbsExternalCapabilityInjection absExternalCapabilityInjection, String searchContentText) throws Throwable;

    TagVo getContentResourcesTagsFromLocal(String searchContentText);

    void saveTagsToLocal(String searchContentText,TagVo tagVo);


}
