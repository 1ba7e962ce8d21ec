/*
 * Loads one agent synchronously from AgentUserManager by id and throws ContactProviderException
 * when the result is null, so callers never receive a null agent from it.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.exception.ContactProviderException;

public class AgentProviderImpl implements IContactProvider<AgentUser> {
    @Override
    public AgentUser getContact(String objId) throws ContactProviderException {
        AgentUser agentUserSync = AgentUserManager.getAgentUserSync(objId);
        if (agentUserSync == null) {
            throw new ContactProviderException("get agentUser is null");
        }
        return agentUserSync;
    }
}
