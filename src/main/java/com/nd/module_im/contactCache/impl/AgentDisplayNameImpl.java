/*
 * Derives an agent's display name from its getCachename value and returns null for a null agent.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.im.contactscache.IContactDisplayName;

public class AgentDisplayNameImpl implements IContactDisplayName<AgentUser> {

    public AgentDisplayNameImpl() {
    }

    @Override
    public CharSequence getDisplayName(AgentUser contact) {
        if (contact == null) {
            return null;
        }
        return contact.getCachename();
    }
}
