/*
 * Returns true for group conversations and for those whose chatter URI resolves to a person
 * entity, and gives the matching search portal key.
 */
package com.nd.module_im.search_v2.action;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 联系人过滤器-群和个人
 */
public class ContactFilter_GroupOrPerson implements IContactFilter {
    public static final String CHOOSE_CONTACT_SEARCH_PORTAL_PERSON_AND_GROUP = "choose_contact_search_person_group";

    @Override
    public boolean isFilter(IConversation iConversation) {
        //群
        if (iConversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            // The group check comes first, so a group's chatter URI is never examined.
            return true;
        }
        //人
        MessageEntity type = MessageEntity.getType(iConversation.getChatterURI());
        // Any entity type other than PERSON gives false.
        return type == MessageEntity.PERSON;
    }

    @Override
    public String getSearchPortal() {
        return CHOOSE_CONTACT_SEARCH_PORTAL_PERSON_AND_GROUP;
    }
}
