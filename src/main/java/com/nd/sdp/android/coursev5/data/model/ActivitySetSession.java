/*
 * Reports access only when access_result equals AccessParam.ACCESS; try_access or null means no.
 */
package com.nd.sdp.android.coursev5.data.model;

/**
 * 整体实例，只用来判断是否可学习
 */

public class ActivitySetSession {

    public String access_result;

    public boolean isAccess() {
        return AccessParam.ACCESS.equals(access_result);
    }
}
