/*
 * Lets a member list ask its host whether a user is picked or can't be picked.
 */
package com.nd.android.im.chatroom_ui.view.activity.room.callback;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

public interface CheckCallback {

    boolean isSelect(IChatUser user);

    /**
     * 是否不可选中
     */
    boolean isUnSelectable(final IChatUser user);
}
