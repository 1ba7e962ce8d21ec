package com.nd.android.coresdk.contact.impl;

import com.nd.android.coresdk.message.IMSDKMessageUtils;

/**
 * An app agent: a uri in the agent id range. Checked before persons.
 */
public class ContactType_Agent extends ContactType_Person {

    @Override
    public int getType() {
        return ContactType.APP_AGENT.getValue();
    }

    @Override
    public String getDesc() {
        return ContactType.APP_AGENT.getDesc();
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public boolean isValid(String contactId) {
        return IMSDKMessageUtils.isAgentUser(contactId);
    }
}
