/*
 * Shared-file list for one-to-one conversations, built on ChatFileListActivity_Base. It sets up
 * the P2P presenter, loads the first page on creation and hides the upload menu item. Its launcher
 * refuses to open without a conversation id.
 */
package com.nd.module_im.chatfilelist.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.presenter.impl.ChatFileListPresenter_P2P;
import com.nd.module_im.common.utils.ToastUtils;

public class ChatFileListActivity_P2P extends ChatFileListActivity_Base {

    @Override
    protected void createPresenter() {
        mPresenter = new ChatFileListPresenter_P2P(this, this, this, this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.onActivityCreate(mContactType, mContactId, mConversationId);
        mPresenter.getFileInfo(false, 0L);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_person_chat_file_list_file);
    }

    public static void startPersonChatFileListActivity(final Context context, final long strContactId, final String conversationId) {

        // A null or empty conversation id shows a toast and returns without starting the activity.
        if (TextUtils.isEmpty(conversationId)) {
            ToastUtils.display(context, R.string.im_chat_conversation_init_id_fail);
            return;
        }

        Intent intent = new Intent(context, ChatFileListActivity_P2P.class);
        intent.putExtra("CHAT_CONTACT_TYPE", 1);
        intent.putExtra("CHAT_CONTACT_ID", strContactId);
        intent.putExtra("CHAT_CONVERSATION_ID", conversationId);
        context.startActivity(intent);
    }


    @Override
    protected void onSearchMenuItemCollapse(MenuItem item) {
        // Collapsing the search item returns the screen to the normal list through showNormal.
        showNormal();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The upload item is hidden only after the base has built the menu, and the method returns
        // true whatever super returned.
        super.onCreateOptionsMenu(menu);
        //人的聊天会话不支持上传文件
        mUploadMenuItem.setVisible(false);
        return true;
    }
}
