/*
 * Builds the avatar URL for an agent-system user from the configured agent base URL, the user's
 * uri and the app id. It optionally adds a size and a version taken from the cached user's local
 * update time, so the URL changes whenever that time changes.
 */
package com.nd.module_im.common.helper

import android.text.TextUtils
import com.nd.android.coresdk.agent.AgentUserManager
import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig
import com.nd.module_im.appFactoryComponent.IMComConfig
import com.nd.smartcan.content.CsManager

/**
 * 域值系统用户头像URL地址的生成辅助类
 */
object AgentUserAvatarUrlHelper {

    /**
     * 获取头像Url
     *
     * @param uri          域值系统用户Uri
     * @param avatarSize   头像尺寸
     * @return 头像地址，uri为空时返回 null
     */
    fun getAvatarUrl(uri: String, avatarSize: CsManager.CS_FILE_SIZE?): String? {
        if (TextUtils.isEmpty(uri)) {
            return null
        }

        val avatarUrl = StringBuilder(AgentUrlConfig.getAgentUrl())
        avatarUrl.append("/agents/users/")
        avatarUrl.append(uri)
        avatarUrl.append("/tenants/avatars")
        avatarUrl.append("?sdp-app-id=" + IMComConfig.getAppId())

        if (null != avatarSize) {
            val sizeKey = "&size="
            avatarUrl.append(sizeKey + avatarSize.size)
        }

        // The version is added only when the user is in the cache. For example, uri "u1" with a
        // size and an update time of 5 gives <agent
        // url>/agents/users/u1/tenants/avatars?sdp-app-id=<id>&size=<size>&version=5.
        val stamp_key = "&version="
        val agentUser = AgentUserManager.getAgentUserFromCache(uri)
        if (null != agentUser) {
            avatarUrl.append(stamp_key + agentUser.localUpdateTime)
        }

        return avatarUrl.toString()
    }
}
