/*
 * Shows the file list of an official-account conversation (contact type 4) by plugging a dedicated
 * presenter and list and search adapters into ChatFileListActivity_Base. The upload menu item is
 * hidden, and the long-press menu offers only save-to-net-disk and forward. Download URLs and
 * download options both carry a token from MyOfficialAccounts, requested with this contact id, the
 * DOWNLOAD_ID token type, the service name from EnvironmentConfig and the file's dentry id.
 */
package com.nd.module_im.chatfilelist.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_Psp;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_Search;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_SearchPspFile;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.interfaceview.ChatFileLongLickItem;
import com.nd.module_im.chatfilelist.presenter.impl.ChatFileListPresenter_Psp;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * 企业公众号会话文件列表页面
 */
public class ChatFileListActivity_Psp extends ChatFileListActivity_Base {
    /**
     * Log tag, used only when getFileDownloadUrl meets an empty dentry id.
     */
    private static final String TAG = "ChatFileListActivity_Ps";


    @Override
    protected void createPresenter() {
        // The activity itself fills all four presenter constructor arguments.
        mPresenter = new ChatFileListPresenter_Psp(this, this, this, this);
    }

    @Override
    protected ChatFileListAdapter getAdapter() {
        return new ChatFileListAdapter_Psp(this, this);
    }

    @Override
    protected ChatFileListAdapter_Search getSearchAdapter() {
        return new ChatFileListAdapter_SearchPspFile(this, this);
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter the contact type, contact id and conversation id before the first
        // getFileInfo call, which passes false and 0.
        mPresenter.onActivityCreate(mContactType, mContactId, mConversationId);
        mPresenter.getFileInfo(false, 0);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_psp_file);
    }

    @Override
    protected void onSearchMenuItemCollapse(MenuItem menuItem) {
        // Closing the search view switches back to the normal list.
        showNormal();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base menu is built first, and the upload item is hidden afterwards, so this page
        // offers no upload.
        super.onCreateOptionsMenu(menu);
        mUploadMenuItem.setVisible(false);
        return true;
    }

    @Override
    protected void createLongMenu(FileInfo fileInfo, List<ChatFileLongLickItem> fileLongLickItems) {
        // Save-to-net-disk is added first and forward second, and no other long-press entries are
        // added.
        addLongMenuItemSaveNetDisk(fileInfo, fileLongLickItems);
        addLongMenuItemForward(fileInfo, fileLongLickItems);
    }

    /**
     * Sends contact type 4 with the given contact id and conversation id under the same extra keys
     * the other chat file pages use.
     */
    public static void startPspChatFileListActivity(Context context, long contactId, String conversationId) {
        Intent intent = new Intent(context, ChatFileListActivity_Psp.class);
        intent.putExtra("CHAT_CONTACT_TYPE", 4);
        intent.putExtra("CHAT_CONTACT_ID", contactId);
        intent.putExtra("CHAT_CONVERSATION_ID", conversationId);
        context.startActivity(intent);
    }

    @Override
    public String getFileDownloadUrl(final String url, final String dentryId) {
        // A null or empty dentry id gives an empty string instead of a URL, and no token is
        // requested.
        if (TextUtils.isEmpty(dentryId)) {
            Log.w(TAG, "dentryId empty, return file url empty");
            return "";
        } else {
            // The token callback ignores the arguments it is handed and always asks for a download
            // token for this contact and dentry id; a contact id of 123, for example, is sent as
            // the string "123".
            return ChatFileUtil.generateUrlWithToken(url, dentryId, new IGetToken() {
                @Override
                public TokenInfo getToken(IGetToken.TokenType tokenType, String s, String s1,String extra) throws Exception {
                    String serviceName = "serviceName=" + EnvironmentConfig.getPspServiceName();
                    return MyOfficialAccounts.INSTANCE.getToken(mContactId + "", IGetToken.TokenType.DOWNLOAD_ID.name(), serviceName,dentryId);
                }
            });
        }
    }

    @Override
    public DownloadOptionsBuilder getFileDownloadOptions(String url,String title,final String dentryId) throws Exception {
        // An empty url throws before any token is requested, even though the message names
        // localPath.
        if (TextUtils.isEmpty(url)){
            throw new Exception("localPath empty, download options return null");
        }
        // Requests the same token as getFileDownloadUrl, but requests it right away, so any
        // exception from the token call reaches the caller.
        String serviceName = "serviceName=" + EnvironmentConfig.getPspServiceName();
        return ChatFileUtil.generateDownloadOptionWithToken(url, MyOfficialAccounts.INSTANCE.getToken(mContactId + "", IGetToken.TokenType.DOWNLOAD_ID.name(), serviceName,dentryId));
    }

}
