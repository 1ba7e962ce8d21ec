package com.nd.android.coresdk.contact.impl;

/**
 * The friend request agent, a fixed uri that ContactTypeManager maps directly.
 */
public class ContactType_FriendAgent extends ContactType_Agent {

    @Override
    public int getType() {
        return ContactType.FRIEND_AGENT.getValue();
    }

    @Override
    public String getDesc() {
        return ContactType.FRIEND_AGENT.getDesc();
    }
}
