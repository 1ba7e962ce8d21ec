package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.friend.sysMsg.BaseSMPFriend;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * 好友分组（标签）消息处理的基类：消息的 tag 字段是分组的 JSON，与分组同步接口每条记录的 info 相同
 */
public abstract class BaseSMPFriendGroup extends BaseSMPFriend {

    protected static final String FIELD_TAG = "tag";

    /**
     * 分组消息不写入 Conversation
     */
    @Override
    public boolean needStore() {
        return false;
    }

    /**
     * @return 消息中的分组，没有或解析失败时为 null
     */
    protected FriendGroup getFriendGroup() {
        String tagStr = mMessageObject.optString(FIELD_TAG);
        if (tagStr == null || tagStr.length() == 0) {
            return null;
        }
        try {
            return new ObjectMapper().readValue(tagStr, FriendGroup.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
