/*
 * Asks the group service to authorize a private chat between a group and one of its members,
 * returning the resulting state.
 */
package com.nd.module_im.extbusiness.privatechat;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * 设置和某人秘密聊天关系的对象
 */
public class PrivateChat extends RestDao<PrivateChatState> {

    /**
     * 群ID
     */
    String gid;

    /**
     * 对方成员ID
     */
    String targetid;

    public PrivateChat(String gid, String targetid) {
        super();
        this.gid = gid;
        this.targetid = targetid;
    }

    @Override
    protected String getResourceUri() {
        // The group service base URL followed by a path that embeds the group ID and then the
        // target member ID.
        String url = EnvironmentConfig.getGroupUrl() +
                String.format("/groups/%1s/private_chat_to/%2s/action/authurize", gid, targetid);
        return url;
    }

    /**
     * 开始设置秘密聊天
     * @return 秘密聊天的状态对象
     * @throws DaoException
     */
    public PrivateChatState start() throws DaoException {
        // Delegates to the inherited get with the built URI and PrivateChatState as the result
        // type; a DaoException propagates to the caller.
        return super.get(getResourceUri(), null, PrivateChatState.class);
    }
}
