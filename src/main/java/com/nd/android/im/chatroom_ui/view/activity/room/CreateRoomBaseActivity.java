/*
 * Serves as the base for the screens of the create-room flow: each one registers with
 * CreateRoomActivityStackManager on create and is removed on destroy, so CreateRoomMemberActivity
 * can close the whole flow with finishAll.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.os.Bundle;

import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.im.chatroom_ui.view.activity.room.helper.CreateRoomActivityStackManager;

/**
 * 创建聊天室流程中各Activity的基类，统一由CreateRoomActivityStackManager管理
 */
public abstract class CreateRoomBaseActivity extends ChatroomBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateRoomActivityStackManager.INSTANCE.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CreateRoomActivityStackManager.INSTANCE.removeActivity(this);
    }

}
