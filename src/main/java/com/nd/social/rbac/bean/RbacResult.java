/*
 * Holds the outcome of a permission check: an integer result code plus an optional set of resource
 * strings. The static helpers compare a code with the enabled and guest constants.
 */
package com.nd.social.rbac.bean;

import java.util.Set;

public class RbacResult {
    public static final int RBAC_IS_ENABLE = 0;

    public static final int RBAC_IS_NOT_ENABLE = 1;

    public static final int RBAC_IS_IN_GUEST = 2;

    /**
     * Starts as not enabled, so a result whose code was never set reads as disabled.
     */
    private int mResultCode = RBAC_IS_NOT_ENABLE;

    private Set<String> mResultResources;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public Set<String> getResultResources() {
        return mResultResources;
    }

    public void setResultResources(Set<String> mResultResources) {
        this.mResultResources = mResultResources;
    }

    public static boolean isEnable(int result){
        return result == RBAC_IS_ENABLE;
    }

    public static boolean isGuest(int result){
        return result == RBAC_IS_IN_GUEST;
    }
}
