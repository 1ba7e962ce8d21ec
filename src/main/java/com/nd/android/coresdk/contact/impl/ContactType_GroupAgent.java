package com.nd.android.coresdk.contact.impl;

/**
 * The group notice agent, a fixed uri that ContactTypeManager maps directly.
 */
public class ContactType_GroupAgent extends ContactType_Agent {

    @Override
    public int getType() {
        return ContactType.GROUP_AGENT.getValue();
    }

    @Override
    public String getDesc() {
        return ContactType.GROUP_AGENT.getDesc();
    }
}
