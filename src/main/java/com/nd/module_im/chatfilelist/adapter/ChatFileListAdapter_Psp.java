/*
 * File list for one-to-one chats that behaves like the base adapter, except that setCreateName
 * does nothing. No uploader lookup is ever started, and the uploader line stays hidden as getView
 * leaves it.
 */
package com.nd.module_im.chatfilelist.adapter;

import android.content.Context;

import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;

/**
 * 人员聊天文件列表Adapter
 */
public class ChatFileListAdapter_Psp extends ChatFileListAdapter {
    private static final String TAG = "ChatFileListAdapter_Psp";

    public ChatFileListAdapter_Psp(Context context,
                                   IFileDownloadUrlGetter downloadUrlGetter) {
        super(context, downloadUrlGetter);
    }

    @Override
    protected void setCreateName(ViewHolder viewHolder, FileInfo fileInfo) {
        return;//人员聊天不显示上传者名字
    }
}
