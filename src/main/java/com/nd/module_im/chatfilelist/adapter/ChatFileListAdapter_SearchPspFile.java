/*
 * Search-result file list for one-to-one chats. It keeps the key highlighting of the search
 * adapter, and its empty setCreateName means no uploader name is looked up or shown.
 */
package com.nd.module_im.chatfilelist.adapter;

import android.content.Context;

import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;

public class ChatFileListAdapter_SearchPspFile extends ChatFileListAdapter_Search {

    public ChatFileListAdapter_SearchPspFile(Context context,
                                             IFileDownloadUrlGetter downloadUrlGetter) {
        super(context, downloadUrlGetter);
    }

    @Override
    protected void setCreateName(ViewHolder viewHolder, FileInfo fileInfo) {
    }
}
