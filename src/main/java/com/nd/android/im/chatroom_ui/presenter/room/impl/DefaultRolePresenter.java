/*
 * Opens the room intro and notice screens for any role other than owner or admin. It passes false
 * as the last argument to both activity starters, where the other two presenters pass true.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.presenter.room.IRolePresenter;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomIntroActivity;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomNoticeActivity;

public class DefaultRolePresenter implements IRolePresenter{

    @Override
    public void notifyIntro(Context context, String roomId) {
        try{
            // A null or non-numeric id makes Long.parseLong throw NumberFormatException, which is
            // printed, and no screen opens.
            RoomIntroActivity.start(context,Long.parseLong(roomId),false);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyNotice(Context context, String roomId) {
        try{
            RoomNoticeActivity.start(context,Long.parseLong(roomId),false);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
