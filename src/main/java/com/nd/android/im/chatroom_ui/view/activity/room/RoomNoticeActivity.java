/*
 * Shows a chat room's notice and lets it be edited, reusing the group show screen. start passes
 * the group id and an editable flag as extras. The base class builds the presenter through
 * getPresenter. The presenter's callbacks push the fetched or saved text back into the edit field.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.im.chatroom_ui.presenter.room.impl.RoomNoticePresenterImpl;
import com.nd.module_im.group.activity.GroupShowBaseActivity;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;

/**
 * 聊天室公告
 *
 */

public class RoomNoticeActivity extends GroupShowBaseActivity {

    public static void start(final Context context, final long groupId, final boolean editable) {
        final Intent intent = new Intent(context, RoomNoticeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("editable", editable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void editSaveClick(final String content) {
        // The edited text goes to the presenter, which answers through onModifySuccess.
        mPresenter.modify(content);
    }

    @Override
    protected IGroupMessagePresenter getPresenter() {
        return new RoomNoticePresenterImpl(this, this, mGroupId);
    }

    @Override
    public void onGetSuccess(final String content) {
        setEditContent(content);
    }

    @Override
    public void onModifySuccess(final String group) {
        // The screen closes only after a successful save. A plain fetch just fills the field.
        setEditContent(group);
        finish();
    }

}
