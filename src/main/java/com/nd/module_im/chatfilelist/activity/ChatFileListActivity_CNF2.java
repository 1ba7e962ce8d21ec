/*
 * Variant of the CNF shared-file list with its own layout and a button that opens a
 * document-selection page. It uses the CNF adapter and presenter and hides the toolbar only when
 * another activity hosts it. Fetched pages and new uploads pass through ChatFileUtil's CNF
 * visibility filter, and the no-file header follows the adapter's count. Clicking, opening or
 * downloading a selectable file closes the activity, and a successful delete is reported to
 * IMComponent.
 */
package com.nd.module_im.chatfilelist.activity;

import android.app.Activity;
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
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

public class ChatFileListActivity_CNF2 extends ChatFileListActivity_Base {
    private static final String TAG = "ChatFileListActivity_CN";

    @Override
    protected ChatFileListAdapter getAdapter() {
        return new ChatFileListAdapter_CNF(this, this);
    }

    @Override
    protected int getContentViewResId() {
        // This layout must contain R.id.btn_select_doc and R.id.toolbar, because initEvent and
        // initComponentValue look them up and use them without null checks.
        return R.layout.im_chat_activity_chat_file_list_cnf;
    }

    @Override
    protected void initComponentValue() {
        super.initComponentValue();
        //修改了基类的布局，增加了toolbar，微课堂的共享文件还无需，屏蔽掉
        if (getParent() != null) {
            //使用了ActivityGroup，不需要返回键了
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            ((Toolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
        }
        mAdapter.setOpenICon(R.drawable.chat_cnf_file_show);
        mNoFileHeader.setText(R.string.im_chat_no_cnf_file);
    }

    @Override
    protected void initEvent(){
        super.initEvent();

        // Attached after super.initEvent, so the base listeners are in place first.
        findViewById(R.id.btn_select_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectDoc();
            }
        });
    }

    /**
     * 通过cmp方式启动选择文档页面
     */
    private void startSelectDoc() {
        // Builds a cmp page URI from the conversation and contact ids. For example, conversation
        // "abc" and contact 42 end with conf_doc_select?conversationId=abc&contactId=42. The
        // values are appended as they are, with no encoding.
        StringBuffer sb = new StringBuffer();
        sb.append("cmp://com.nd.social.videoconference/conf_doc_select?");
        sb.append("conversationId=");
        sb.append(mConversationId);
        sb.append("&");
        sb.append("contactId=");
        sb.append(mContactId);

        String url = sb.toString();
        PageUri pageUri = new PageUri(url);

        // The listener gives this activity as the launching context and 0x1001 as the request code
        // for goPageForResult.
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return ChatFileListActivity_CNF2.this;
            }

            @Override
            public int getRequestCode() {
                return 0x1001;
            }
        });
    }

    /**
     * Returns true without calling super, so no base menu items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //修改了基类的布局，增加了toolbar，微课堂的共享文件还无需，屏蔽掉
        return true;
    }

    @Override
    public void doItemClick(FileInfo fileInfo) {
        // Only a file whose transfer has finished goes to the presenter for selection; other
        // states get the base click handling.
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
        // The presenter gets the contact and conversation ids before the first getFileInfo
        // request.
        mPresenter.onActivityCreate(mContactType, mContactId,mConversationId);
        mPresenter.getFileInfo(false, 0L);

    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_file_cooper);
    }

    @Override
    protected boolean isValidFile(String localPath) {
        // Only the file name resolved from the path's URI decides whether the file is accepted.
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
                // Files are filtered by name. Names that fail the CNF visibility check are left
                // out of the page.
                if (ChatFileUtil.isCnfVisibleFileByName(fileInfo.getFileName())){
                    fileInfos.add(fileInfo);
                }
            }
        }
        // The filtered list replaces the original before super runs, so the base only handles
        // visible files.
        fileGetResult.setFileInfos(fileInfos);
        super.onGetFileInfoComplete(fileGetResult);
        // Set after super so it overrides any header state the base set. The header shows only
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
        // Only unstarted, failed or finished transfers are handled. A file in any other state is
        // ignored.
        if(fileInfo.getState() == FileState.TRANSMIT_UNSTART || fileInfo.getState() == FileState.TRANSMIT_FAIL || fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {
            // The selection check runs before super.onDown, and finish runs after it, so the base
            // download handling always runs first.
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
        // IMComponent is told of the delete only when it succeeded and the file is non-null, after
        // the base has processed it.
        if(isSuccess) {
            if(fileInfo != null) {
                IMComponent.onCnfFileDeleteSuccess(this, fileInfo.getDentryId(), fileInfo.getFileName());
            }
        }
    }

    @Override
    public void onUploadNewFile(FileInfo fileInfo) {
        // New uploads go through the same name filter as fetched pages. A hidden file is never
        // passed to the base.
        if (ChatFileUtil.isCnfVisibleFileByName(fileInfo.getFileName())){
            super.onUploadNewFile(fileInfo);
        }
    }

    /**
     * 启动微课堂聊天共享文件列表
     */
    public static void startMeetingChatFileListActivity(final Context context, final long strContactId, final String conversationId) {
        // Same extras as the ChatFileListActivity_CNF launcher. No new-task flag is set, so
        // context is expected to be an activity.
        Intent intent = new Intent(context, ChatFileListActivity_CNF2.class);
        intent.putExtra("CHAT_CONTACT_TYPE", 3);
        intent.putExtra("CHAT_CONTACT_ID", strContactId);
        intent.putExtra("CHAT_CONVERSATION_ID", conversationId);
        context.startActivity(intent);
    }

    @Override
    public String getFileDownloadUrl(final String namespace, final String dentryId) {
        // An empty dentryId returns "" rather than a URL.
        if (TextUtils.isEmpty(dentryId)) {
            Log.w(TAG, "dentryId empty, return file url empty");
            return "";
        }

        return ClientImageUrl.downUrl(namespace).dentryId(dentryId).url();
    }

    @Override
    public DownloadOptionsBuilder getFileDownloadOptions(final String namespace, final String dentryId, final String dentryName) throws Exception {
        // Only namespace is validated. The options depend on namespace and this activity's contact
        // type and id, not on dentryId or dentryName.
        if (TextUtils.isEmpty(namespace)) {
            throw new Exception("localPath empty, download options return null");
        }
        return ChatFileUtil.generateDownloadOptionWithSession(namespace, mContactType, mContactId);
    }
}
