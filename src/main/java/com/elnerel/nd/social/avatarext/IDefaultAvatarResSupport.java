/*
 * Plug-in contract that returns a default avatar resource for a member type and uid.
 */
package com.elnerel.nd.social.avatarext;

/**
 * Description 获取默认头像的服务
 */

public interface IDefaultAvatarResSupport {

    int getDefaultAvatar(int memberType, String uid);
}
