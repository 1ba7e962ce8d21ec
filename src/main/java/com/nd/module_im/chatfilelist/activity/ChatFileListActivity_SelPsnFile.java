/*
 * Lets the user pick a file from a one-to-one chat (contact type 1) and return it through
 * IMComponent. It fills the base file list activity with the P2P presenter and the selection
 * adapters, hides the upload item, and leaves download and open as no-ops. Tapping an item reports
 * the file's name, md5, dentry id and mime type, then finishes. Unlike the group picker, it passes
 * file lists on unfiltered.
 */
package com.nd.module_im.chatfilelist.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_Search;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_SearchSelFile;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_SelFile;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.presenter.impl.ChatFileListPresenter_P2P;

public class ChatFileListActivity_SelPsnFile extends ChatFileListActivity_Base {
    @Override
    protected void createPresenter() {
        // The activity fills all four arguments of the P2P presenter.
        mPresenter = new ChatFileListPresenter_P2P(this, this, this, this);
    }

    @Override
    protected void initPresenter() {
        // Contact type, id and conversation id reach the presenter before the first
        // getFileInfo(false, 0) request.
        mPresenter.onActivityCreate(mContactType, mContactId, mConversationId);
        mPresenter.getFileInfo(false, 0);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_person_chat_file_list_file);
    }

    @Override
    protected ChatFileListAdapter getAdapter() {
        // Uses the same selection adapters as the group file picker.
        return new ChatFileListAdapter_SelFile(this, this);
    }

    @Override
    protected ChatFileListAdapter_Search getSearchAdapter() {
        return new ChatFileListAdapter_SearchSelFile(this, this);
    }

    @Override
    public void doItemClick(FileInfo fileInfo) {
        // After the selection is reported, the page closes.
        IMComponent.onChatFileSelected(this, fileInfo.getFileName(), fileInfo.getMd5(), fileInfo.getDentryId(),fileInfo.getMime());
        this.finish();
    }

    @Override
    protected void onSearchMenuItemCollapse(MenuItem menuItem){
        showNormal();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Upload is hidden only after the base menu exists.
        mUploadMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onDown(FileInfo fileInfo, int position) {
        //do nothing here
    }

    @Override
    public void onOpen(FileInfo fileInfo) {
        //do nothing here
    }

    /**
     * 从外面来的修改：
     * <br/>1：上传不可用
     */
    public static void startSelPersonChatFileListActivity(Activity activity, long personId, String personName) {
        Intent intent = new Intent(activity, ChatFileListActivity_SelPsnFile.class);
        // Contact type 1; the person's name is stored under the conversation id key.
        intent.putExtra("CHAT_CONTACT_TYPE", 1);
        intent.putExtra("CHAT_CONTACT_ID", personId);
        intent.putExtra("CHAT_CONVERSATION_ID", personName);
        activity.startActivity(intent);
    }

    public static void startSelPersonChatFileListActivity(Activity activity, long personId) {
        // A null name is sent as the conversation id.
        startSelPersonChatFileListActivity(activity, personId, null);
    }

}
