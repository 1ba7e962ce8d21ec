/*
 * Maps an IM conversation to the IContact used by search, building it from the conversation's
 * chatter URI. Group conversations become Contact_Group, person URIs become Contact_User, and
 * every other kind gives null, so callers must check the result.
 */
package com.nd.module_im.search_v2.helper;

import com.nd.module_im.search_v2.pojo.Contact_Group;
import com.nd.module_im.search_v2.pojo.Contact_User;
import com.nd.module_im.search_v2.pojo.IContact;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class Conv2ContactHelper {

    public static IContact getFromConv(IConversation conversation) {

        String uri = conversation.getChatterURI();
        // The group test uses the conversation's entity group type and runs first, so a group URI
        // never reaches MessageEntity.getType.
        if (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            return new Contact_Group(uri);
        }
        MessageEntity type = MessageEntity.getType(uri);
        if (type == MessageEntity.PERSON) {
            return new Contact_User(uri);
        }

        return null;
    }

}
