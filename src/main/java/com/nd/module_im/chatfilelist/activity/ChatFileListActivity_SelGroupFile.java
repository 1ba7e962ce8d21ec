/*
 * Lets the user pick a file from a group conversation (contact type 2) and return it through
 * IMComponent. It reuses the base file list activity with the group presenter and the selection
 * adapters, hides upload, removes the long-press menu, and leaves download and open as no-ops.
 * File lists from the presenter are cut down to FileType.DOWNLOAD entries before the base class
 * shows them. Tapping an item reports its name, md5, dentry id and mime type, then closes the
 * page.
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
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.presenter.impl.ChatFileListPresenter_Group;

import java.util.ArrayList;
import java.util.List;

public class ChatFileListActivity_SelGroupFile extends ChatFileListActivity_Base {

    @Override
    protected void createPresenter() {
        // The group presenter gets this activity for all four constructor arguments.
        mPresenter = new ChatFileListPresenter_Group(this, this, this, this);
    }

    @Override
    protected void initPresenter() {
        // Contact data is passed to the presenter before the first load request.
        mPresenter.onActivityCreate(mContactType, mContactId, mConversationId);
        mPresenter.getFileInfo(false, 0);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_group_share);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The base events are set up first, and then the long-click listener is removed, so a long
        // press on an item does nothing here.
        mScrollListView.setOnItemLongClickListener(null);
    }

    @Override
    protected void onSearchMenuItemCollapse(MenuItem menuItem) {
        // Leaving search returns to the normal list.
        showNormal();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Upload is hidden after the base menu is built.
        mUploadMenuItem.setVisible(false);
        return true;
    }

    @Override
    protected ChatFileListAdapter getAdapter() {
        return new ChatFileListAdapter_SelFile(this, this);
    }

    @Override
    protected ChatFileListAdapter_Search getSearchAdapter() {
        return new ChatFileListAdapter_SearchSelFile(this, this);
    }

    @Override
    public void doItemClick(FileInfo fileInfo) {
        // The chosen file's name, md5, dentry id and mime type are passed on, and the page then
        // finishes so the caller gets control back.
        IMComponent.onChatFileSelected(this, fileInfo.getFileName(), fileInfo.getMd5(), fileInfo.getDentryId(), fileInfo.getMime());
        this.finish();
    }

    @Override
    public void onGetFileInfoComplete(FileGetResult fileGetResult) {
        //只保留非本人的文件
        List<FileInfo> allFileInfos = fileGetResult.getFileInfos();
        // The list is rebuilt with only the DOWNLOAD-type entries. For example, five files of
        // which two are DOWNLOAD leave a list of two, and an empty input leaves an empty list.
        List<FileInfo> nonSelfFileInfos = new ArrayList<>();
        for (FileInfo fileInfo : allFileInfos) {
            if(fileInfo.getType() == FileType.DOWNLOAD){
                nonSelfFileInfos.add(fileInfo);
            }
        }
        // The same result object is changed in place and then passed to the base handler.
        fileGetResult.setFileInfos(nonSelfFileInfos);
        super.onGetFileInfoComplete(fileGetResult);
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
    public static void startSelGroupChatFileListActivity(Activity activity, long groupId, String groupName) {
        // The group id goes in as the contact id and the group name as the conversation id, with
        // contact type 2.
        Intent intent = new Intent(activity, ChatFileListActivity_SelGroupFile.class);
        intent.putExtra("CHAT_CONTACT_TYPE", 2);
        intent.putExtra("CHAT_CONTACT_ID", groupId);
        intent.putExtra("CHAT_CONVERSATION_ID", groupName);
        activity.startActivity(intent);
    }

    public static void startSelGroupChatFileListActivity(Activity activity, long groupId) {
        // Without a name, null is sent as the conversation id.
        startSelGroupChatFileListActivity(activity, groupId, null);
    }

}
