/*
 * Holds one OrgCmp, created with default modules when the enum is initialized, and hands out it
 * and its IOrgManager.
 */
package com.nd.social3.org.internal.di;

import com.nd.social3.org.IOrgManager;

/**
 * OrgDagger
 */
public enum OrgDagger {
    instance;

    private final OrgCmp mOrgCmp = DaggerOrgCmp.create();

    public OrgCmp getOrgCmp() {
        return mOrgCmp;
    }

    public IOrgManager getIOrgManager() {
        return mOrgCmp.getIOrgManager();
    }

}
