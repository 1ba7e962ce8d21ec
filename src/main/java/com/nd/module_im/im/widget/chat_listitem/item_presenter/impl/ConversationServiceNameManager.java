/*
 * Maps conversation ids to the service name used for file transfers. regServiceName fills an
 * in-memory cache, and getServiceName reads from it. Group conversations take their name from the
 * group-share key-value provider, keyed by the department or ordinary group tag. Any other
 * conversation, or an empty answer from the provider, falls back to TransmitConfig's default.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * <p>Title: ConversationServiceNameManager</p>
 * <p>Description: 提供conversation对应的ServiceName</p>
 */

public enum ConversationServiceNameManager {
    INSTANCE;

    /**
     * The cache is keyed by conversation id. The first non-empty name registered for an id stays
     * for the life of the enum instance, because nothing removes or replaces entries.
     */
    private Map<String, String> mCache = new HashMap<>();

    /**
     * Description:收发消息的时候注册Conversation对应的ServiceName
     *
     * @param conversation IConversation
     */
    public void regServiceName(IConversation conversation) {
        if (conversation == null) {
            return;
        }

        String conversationId = conversation.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        // 已缓存就不再刷新
        if (mCache.keySet().contains(conversationId)) {
            return;
        }

        //目前只做了群
        String serviceName = "";
        if (conversation instanceof ConversationImpl_GRP) {
            if (GroupUtil.isDepartGroupConversation(conversation)) {
                serviceName = getGroupServiceName("" + GroupTag.DEPARTMENT.getValue());
            } else {
                serviceName = getGroupServiceName("" + GroupTag.GROUP.getValue());
            }
        }

        if (TextUtils.isEmpty(serviceName)) {
            serviceName = TransmitConfig.getServiceName();
        }

        // When both sources give an empty name, nothing is cached, so a later call for the same id
        // tries again.
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }

        mCache.put(conversationId, serviceName);
    }

    /**
     * 通过群分享组件的KvDataProvider获取ServiceName
     * @param serviceCase 群or部门群的departTag
     * @return ServiceName，获取不到provider时返回空串
     */
    private String getGroupServiceName(String serviceCase) {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
        if (provider == null) {
            return "";
        }
        return provider.getString(serviceCase);
    }

    /**
     * Description:上传、下载文件时，获取对应Conversation的ServiceName
     *
     * @return ServiceName
     */
    public String getServiceName(String conversationId, TransmitFileType fileType) {
        if (TextUtils.isEmpty(conversationId)) {
            return "";
        }
        //如果不是file类型.先返回默认的
        if (TransmitFileType.FILE != fileType) {
            return TransmitConfig.getServiceName();
        }
        // For FILE transfers the cached name is returned, or null for an id that was never
        // registered; an empty id instead returns the empty string above.
        return mCache.get(conversationId);
    }
}
