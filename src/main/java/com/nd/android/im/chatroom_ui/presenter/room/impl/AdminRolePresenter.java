/*
 * Opens the room intro and notice screens for an admin. It passes true as the last argument to
 * both activity starters, as the owner presenter does.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.presenter.room.IRolePresenter;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomIntroActivity;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomNoticeActivity;

public class AdminRolePresenter implements IRolePresenter{
    @Override
    public void notifyIntro(Context context, String roomId) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id, so such an id
        // only prints a stack trace and opens no screen.
        try{
            RoomIntroActivity.start(context,Long.parseLong(roomId),true);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyNotice(Context context, String roomId) {
        try{
            RoomNoticeActivity.start(context,Long.parseLong(roomId),true);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
