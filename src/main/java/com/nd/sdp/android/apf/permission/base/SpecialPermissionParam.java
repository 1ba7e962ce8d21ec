/*
 * Holds the accessibility service class and the device admin receiver class that
 * special-permission checks need. It is serializable so it can travel in fragment arguments, and
 * its setters return this so calls can be chained.
 */
package com.nd.sdp.android.apf.permission.base;

import java.io.Serializable;

/**
 * 特殊权限参数
 */
public class SpecialPermissionParam implements Serializable {
    private Class mAccessibilityService;
    private Class mDeviceAdminReceiver;

    public Class getAccessibilityService() {
        return mAccessibilityService;
    }

    /**
     * Returns this, so a param can be built in one expression with setDeviceAdminReceiver.
     */
    public SpecialPermissionParam setAccessibilityService(Class mAccessibilityService) {
        this.mAccessibilityService = mAccessibilityService;
        return this;
    }

    public Class getDeviceAdminReceiver() {
        return mDeviceAdminReceiver;
    }

    public SpecialPermissionParam setDeviceAdminReceiver(Class mDeviceAdminReceiver) {
        this.mDeviceAdminReceiver = mDeviceAdminReceiver;
        return this;
    }
}
