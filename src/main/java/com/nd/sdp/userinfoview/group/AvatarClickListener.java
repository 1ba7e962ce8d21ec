package com.nd.sdp.userinfoview.group;

/**
 * 描述：头像点击事件
 */

public interface AvatarClickListener {

    /**
     * 点击头像事件
     * @param uid uid
     */
    void onAvatarClick(long uid);
}
