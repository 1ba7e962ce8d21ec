/*
 * Maps a chat room member's role to the presenter that opens the room intro and notice screens.
 * OWNER and ADMIN each get their own presenter, and every other role gets the default one.
 */
package com.nd.android.im.chatroom_ui.presenter.room.factory;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_ui.presenter.room.IRolePresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.AdminRolePresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.DefaultRolePresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.OwnerRolePresenter;

public class RolePresenterFactory {
    /**
     * Each call returns a new instance. A null role makes the switch throw NullPointerException.
     */
    public static IRolePresenter getRolePresenter(ChatRoomMemberRole role) {
        switch (role) {
            case OWNER:
                return new OwnerRolePresenter();
            case ADMIN:
                return new AdminRolePresenter();
            default:
                return new DefaultRolePresenter();
        }
    }
}
