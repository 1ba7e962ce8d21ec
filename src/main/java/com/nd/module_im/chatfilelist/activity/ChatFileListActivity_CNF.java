/*
 * Shared-file list for contact type 3 conversations, built on ChatFileListActivity_Base. It swaps
 * in the CNF adapter and presenter, hides the toolbar and menu, and filters fetched pages and new
 * uploads through ChatFileUtil's CNF visibility check. Tapping, opening or downloading a file asks
 * the presenter whether it can be selected and closes the activity when it can. A successful
 * delete is reported to IMComponent.
 */
package com.nd.module_im.chatfilelist.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_CNF;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.presenter.impl.ChatFileListPresenter_CNF;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;

import java.util.ArrayList;
import java.util.List;

public class ChatFileListActivity_CNF extends ChatFileListActivity_Base {
    private static final String TAG = "ChatFileListActivity_CN";
    static public final int CHAT_FILE_REQUEST = 1004;

    @Override
    protected ChatFileListAdapter getAdapter() {
        return new ChatFileListAdapter_CNF(this, this);
    }

    @Override
    protected void initComponentValue() {
        super.initComponentValue();
        if (getParent() != null && getSupportActionBar() != null) {
            //使用了ActivityGroup，不需要返回键了
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        //修改了基类的布局，增加了toolbar，微课堂的共享文件还无需，屏蔽掉
        ((Toolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
        mAdapter.setOpenICon(R.drawable.chat_cnf_file_show);
        mNoFileHeader.setText(R.string.im_chat_no_cnf_file);
    }

    /**
     * Returns true without calling super, so no menu items from the base are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //修改了基类的布局，增加了toolbar，微课堂的共享文件还无需，屏蔽掉
        return true;
    }

    @Override
    public void doItemClick(FileInfo fileInfo) {
        // Only a file whose transfer has finished is offered to the presenter for selection; every
        // other state falls back to the base click handling.
        if(fileInfo.getState() == FileState.TRANSMIT_SUCCESS){
            if (mPresenter.onFileSelected(this, fileInfo)) {
                finish();
            }
        }else{
            super.doItemClick(fileInfo);
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChatFileListPresenter_CNF(this, this, this, this);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the contact type, contact id and conversation id before the first
        // getFileInfo request is made.
        mPresenter.onActivityCreate(mContactType, mContactId,mConversationId);
        mPresenter.getFileInfo(false, 0L);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_file_cooper);
    }

    @Override
    protected boolean isValidFile(String localPath) {
        // Validity depends only on the file name resolved from the path's URI. A path whose name
        // fails isCnfSupportFile is rejected whatever its content.
        return ChatFileUtil.isCnfSupportFile(IMFileUtils.getFileName(this, IMFileUtils.uriParse(localPath)));
    }

    @Override
    public void onGetFileInfoComplete(FileGetResult fileGetResult) {
        //对于视频会议，需要将部分文件过滤掉
        List<FileInfo> allFileInfos = fileGetResult.getFileInfos();
        List<FileInfo> fileInfos = new ArrayList<>();
        // A null or empty list becomes an empty list, which shows the no-file header on a first page.
        if (allFileInfos!= null && allFileInfos.size()>0){
            for (FileInfo fileInfo:allFileInfos) {
                // Files are matched by name alone. A file whose name fails the CNF visibility
                // check is dropped from the page.
                if (ChatFileUtil.isCnfVisibleFileByName(fileInfo.getFileName())){
                    fileInfos.add(fileInfo);
                }
            }
        }
        // The filtered list replaces the result's list before super sees it, so the base works
        // only on visible files.
        fileGetResult.setFileInfos(fileInfos);
        super.onGetFileInfoComplete(fileGetResult);
        // Runs after super so it wins over any header state the base set. The header shows only
        // while the list holds no file, so an appended page with none visible keeps it hidden.
        if(mAdapter.getCount() == 0){
            mNoFileHeader.setVisibility(View.VISIBLE);
        } else {
            mNoFileHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOpen(final FileInfo fileInfo) {
        if (mPresenter.onFileSelected(this, fileInfo)) {
            finish();
        }
    }

    @Override
    public void onDown(FileInfo fileInfo, int position) {
        // Acts only for unstarted, failed or finished transfers. A file in any other state is
        // ignored here.
        if(fileInfo.getState() == FileState.TRANSMIT_UNSTART || fileInfo.getState() == FileState.TRANSMIT_FAIL || fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {
            // canSelect is computed before super.onDown runs, and finish waits until after it, so
            // the base download handling runs whether or not the activity closes.
            boolean canSelect = mPresenter.onFileSelected(this, fileInfo);
            super.onDown(fileInfo, position);
            if (canSelect){
                finish();
            }
        }
    }

    @Override
    public void onUpload(FileInfo fileInfo) {
        super.onUpload(fileInfo);
    }

    @Override
    public void onFileDeleteComplete(boolean isSuccess, FileInfo fileInfo) {
        super.onFileDeleteComplete(isSuccess, fileInfo);
        // IMComponent is notified only for a successful delete with a non-null file, and only
        // after the base has handled the result.
        if(isSuccess) {
            if(fileInfo != null) {
                IMComponent.onCnfFileDeleteSuccess(this, fileInfo.getDentryId(), fileInfo.getFileName());
            }
        }
    }

    @Override
    public void onUploadNewFile(FileInfo fileInfo) {
        // Uploads whose names fail the CNF visibility check are dropped, so the list matches the
        // filter applied to fetched pages.
        if (ChatFileUtil.isCnfVisibleFileByName(fileInfo.getFileName())){
            super.onUploadNewFile(fileInfo);
        }
    }

    /**
     * 启动微课堂聊天共享文件列表
     */
    public static void startMeetingChatFileListActivity(final Context context, final long strContactId, final String conversationId) {
        // Uses the same extra keys and contact type 3 as the ChatFileListActivity_CNF2 launcher.
        // No new-task flag is added, so context is expected to be an activity.
        Intent intent = new Intent(context, ChatFileListActivity_CNF.class);
        intent.putExtra("CHAT_CONTACT_TYPE", 3);
        intent.putExtra("CHAT_CONTACT_ID", strContactId);
        intent.putExtra("CHAT_CONVERSATION_ID", conversationId);
        context.startActivity(intent);
    }

    @Override
    public String getFileDownloadUrl(final String namespace, final String dentryId) {
        // An empty dentryId gives an empty string instead of a URL, so callers must handle "".
        if (TextUtils.isEmpty(dentryId)) {
            Log.w(TAG, "dentryId empty, return file url empty");
            return "";
        }

        // namespace is passed on as given, with no emptiness check on this path.
        return ClientImageUrl.downUrl(namespace).dentryId(dentryId).url();
    }

    @Override
    public DownloadOptionsBuilder getFileDownloadOptions(final String namespace, final String dentryId, final String dentryName) throws Exception {
        // Only namespace is checked. The options are built from namespace plus this activity's
        // contact type and id, and dentryId and dentryName are not part of them.
        if (TextUtils.isEmpty(namespace)) {
            throw new Exception("localPath empty, download options return null");
        }
        return ChatFileUtil.generateDownloadOptionWithSession(namespace, mContactType, mContactId);
    }
}
