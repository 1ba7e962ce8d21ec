/*
 * Returns true only for non-group conversations whose chatter URI resolves to a person entity, and
 * gives the person-only search portal key.
 */
package com.nd.module_im.search_v2.action;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 联系人过滤器-个人
 */
public class ContactFilter_Person implements IContactFilter {
    public static final String CHOOSE_CONTACT_SEARCH_PORTAL_PERSON = "choose_contact_search_person";

    @Override
    public boolean isFilter(IConversation iConversation) {
        //群
        if (iConversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            // Unlike ContactFilter_GroupOrPerson, groups are rejected before the URI check.
            return false;
        }
        //人
        MessageEntity type = MessageEntity.getType(iConversation.getChatterURI());
        return type == MessageEntity.PERSON;
    }

    @Override
    public String getSearchPortal() {
        return CHOOSE_CONTACT_SEARCH_PORTAL_PERSON;
    }
}
