package com.nd.android.coresdk.contact.impl;

/**
 * The public account agent, a fixed uri that ContactTypeManager maps directly.
 */
public class ContactType_PspAgent extends ContactType_Agent {

    @Override
    public int getType() {
        return ContactType.PSP_AGENT.getValue();
    }

    @Override
    public String getDesc() {
        return ContactType.PSP_AGENT.getDesc();
    }
}
