/*
 * Resolves the agent service base URL and the avatar service name. Each value is read from the
 * component configuration on first use, replaced by a built-in default when that read is empty,
 * and kept in a static field.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

/**
 * 公众号url配置
 */
public class AgentUrlConfig {
    /**
     * 系统配置-公众号
     */
    private static final String PROPERTY_AGENT_URL = "AGENT_URL";
    private static final String PROPERTY_AGENT_AVATAR_SERVICE = "AGENT_AVATAR_SERVICE";


    private static final String AGENT_URL = "https://im-agent.service.example/v0.2/api";
    private static String mUrl;

    private static final String AGENT_AVATAR_SERVICE = "product_content_im_agent_avata";
    private static String mAvatarService;

    /**
     * The cache test is isEmpty, not null; because the default is never empty, every call after
     * the first returns the stored value without another config lookup.
     */
    public static String getAgentUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = IMConfigManager.getConfig(PROPERTY_AGENT_URL);
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = AGENT_URL;
            }
        }
        return mUrl;
    }

    public static String getAvatarService() {
        if (TextUtils.isEmpty(mAvatarService)) {
            mAvatarService = IMConfigManager.getConfig(PROPERTY_AGENT_AVATAR_SERVICE);
            if (TextUtils.isEmpty(mAvatarService)) {
                mAvatarService = AGENT_AVATAR_SERVICE;
            }
        }
        return mAvatarService;
    }
}
