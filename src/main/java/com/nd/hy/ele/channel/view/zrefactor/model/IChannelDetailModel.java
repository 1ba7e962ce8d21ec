/*
 * Loads a channel's sections, a resource library's content list and its filter tags, each from the
 * server or the local cache, and reports them through callbacks; destroy cancels pending loads.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

import com.nd.hy.ele.channel.module.ChannelPostVo;

public interface IChannelDetailModel {

    /**
     * 获取频道和板块基础数据
     */
    void getChannelSectionsFromRemote(final String pChannelId, final IRequestCallBackOutList pIRequestCallBack);

    /**
     * Same result shape as the remote load, read from the cache only.
     */
    void getChannelSectionsFromLocal(final String pChannelId, final IRequestCallBackOutList pIRequestCallBack);

    /**
     * 根据资源库id获取具体资源列表
     */
    void getContentResources(final String pLibraryId, final ChannelPostVo pPostVo, final IRequestCallBack pIRequestCallBack);

    void getContentResourcesFromLocal(final String pLibraryId, final ChannelPostVo pPostVo, final IRequestCallBack pIRequestCallBack);

    /**
     * 根据资源库id获取可过滤的标签
     */
    void getContentResourcesTags(final String pLibraryId, final IRequestCallBack pIRequestCallBack);

    void getContentResourcesTagsFromLocal(final String pLibraryId, final IRequestCallBack pIRequestCallBack);

    void destroy();
}
