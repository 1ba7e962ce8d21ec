/*
 * Reuses the notice screen inherited from RoomNoticeActivity for the room introduction, swapping
 * in RoomIntroPresenterImpl built from the inherited mGroupId; start passes the room id under
 * "groupId" and an "editable" flag.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;

import com.nd.android.im.chatroom_ui.presenter.room.impl.RoomIntroPresenterImpl;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;

/**
 * 聊天室简介
 */
public class RoomIntroActivity extends RoomNoticeActivity {

    @Override
    protected IGroupMessagePresenter getPresenter() {
        return new RoomIntroPresenterImpl(this, this, String.valueOf(mGroupId));
    }

    public static void start(Context context, long roomId, boolean isEditale) {
        Intent intent = new Intent(context, RoomIntroActivity.class);
        intent.putExtra("groupId", roomId);
        intent.putExtra("editable", isEditale);
        context.startActivity(intent);
    }
}
