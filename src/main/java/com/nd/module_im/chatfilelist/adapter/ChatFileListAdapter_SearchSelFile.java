/*
 * Lists chat files that match a search, reusing the parent search adapter's rows and then hiding
 * the download progress bar, download button and share button, so each row shows only file details
 * for selection.
 */
package com.nd.module_im.chatfilelist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;

/**
 * 会话文件搜索适配器
 *
 *
 */

public class ChatFileListAdapter_SearchSelFile extends ChatFileListAdapter_Search {
    /**
     * 构造函数
     * @param mCon 上下文环境
     * @param fileIdGetter 获取DentryId
     */
    public ChatFileListAdapter_SearchSelFile(Context mCon, IFileDownloadUrlGetter fileIdGetter) {
        super(mCon, fileIdGetter);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent builds or recycles the row and sets a ViewHolder as its tag; the cast on the
        // next line depends on that.
        View view = super.getView(position, convertView, parent);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Runs after super.getView on every call, so any visibility the parent sets while binding
        // a row is overridden.
        viewHolder.pbDownload.setVisibility(View.GONE);
        viewHolder.download.setVisibility(View.GONE);
        viewHolder.share.setVisibility(View.GONE);
        return view;
    }

}
