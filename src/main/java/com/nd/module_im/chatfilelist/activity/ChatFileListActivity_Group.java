/*
 * Shared-file list for group conversations, built on ChatFileListActivity_Base. It plugs in the
 * group presenter, loads the first page on creation, and keeps the no-file header in step with
 * fetched pages and deletes. The static launchers put contact type 2 and the contact and
 * conversation ids into the intent.
 */
package com.nd.module_im.chatfilelist.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.presenter.impl.ChatFileListPresenter_Group;

import java.util.List;

public class ChatFileListActivity_Group extends ChatFileListActivity_Base {

    @Override
    protected void createPresenter() {
        mPresenter = new ChatFileListPresenter_Group(this, this, this, this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.onActivityCreate(mContactType, mContactId,mConversationId);
        mPresenter.getFileInfo(false, 0L);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_group_share);
    }

    @Override
    protected void initComponentValue() {
        super.initComponentValue();
    }

    @Override
    public void onGetFileInfoComplete(FileGetResult fileGetResult) {
        super.onGetFileInfoComplete(fileGetResult);
        List<FileInfo> list = fileGetResult.getFileInfos();
        // The header shows only for a first, non-append page that came back null or empty. Any
        // appended page hides it, even an empty one.
        if(!fileGetResult.isAppend() && (list == null || list.size() == 0)) {
            mNoFileHeader.setVisibility(View.VISIBLE);
        } else {
            mNoFileHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileDeleteComplete(boolean isSuccess, FileInfo fileInfo) {
        super.onFileDeleteComplete(isSuccess,fileInfo);
        // The header is shown again once the last file is deleted. It is not hidden here while
        // files remain.
        if(mAdapter.getCount() == 0) {
            mNoFileHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动群聊天共享文件列表
     */
    public static void startGroupChatFileListActivity(final Context context, final long strContactId, final String conversationId) {
        Intent intent = new Intent(context, ChatFileListActivity_Group.class);

        //如果context与applicationContext相等，
        // 则表示传入的是applicationContext，
        // 否则表示传入的是activity，那么就不需要这个flag
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("CHAT_CONTACT_TYPE", 2);
        intent.putExtra("CHAT_CONTACT_ID", strContactId);
        intent.putExtra("CHAT_CONVERSATION_ID", conversationId);
        context.startActivity(intent);
    }

    /**
     * 启动群聊天共享文件列表
     */
    public static void startGroupChatFileListActivity(final Context context, final long strContactId) {
        // Delegates with a null conversation id, which is then written into the intent as null.
        startGroupChatFileListActivity(context, strContactId, null);
    }
}
