/*
 * Per-key extra player options kept in a static map, one shared instance per key string.
 * get(clazz) creates an instance on first use with position checking and the mobile-network prompt
 * both enabled. The mobile-network flag is stored by its setter and returned by its getter.
 */
package com.nd.sdp.ele.android.video.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 额外配置类
 */
public class ExtraConfig {

    private static final Map<String, ExtraConfig> sConfigs = new HashMap<>();

    private boolean checkPosition;
    private boolean isMobileNetTip;

    private ExtraConfig() {
        checkPosition = true;
        isMobileNetTip = true;
    }

    public static ExtraConfig get(String clazz) {
        ExtraConfig config = sConfigs.get(clazz);
        if (config == null) {
            config = new ExtraConfig();
        }
        // The put runs on every call; for an existing key it stores the same instance again, so
        // every caller with that key shares its flags.
        sConfigs.put(clazz, config);
        return config;
    }

    public void setCheckPosition(boolean checkPosition) {
        this.checkPosition = checkPosition;
    }

    public boolean isCheckPosition() {
        return true;
    }

    public boolean isMobileNetTip() {
        return isMobileNetTip;
    }

    /**
     * 设置移动网络提醒
     */
    public void setMobileNetTip(boolean mobileNetTip) {
        isMobileNetTip = mobileNetTip;
    }
}
