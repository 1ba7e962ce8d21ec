/*
 * Search-result file list in which the base adapter binds each row and the file name is then
 * replaced with a highlighted copy marking the current key. The key is set by the caller through
 * setKey, and it is null until then.
 */
package com.nd.module_im.chatfilelist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.common.utils.IMStringUtils;

/**
 * 会话文件搜索
 */

public class ChatFileListAdapter_Search extends ChatFileListAdapter{

    private String mKey;

    public ChatFileListAdapter_Search(Context context, IFileDownloadUrlGetter downloadUrlGetter) {
        super(context, downloadUrlGetter);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The base binding runs first, so the plain file name it sets is overwritten below with
        // the highlighted text, in the color from im_chat_history_msg_search_hightlight_text.
        view = super.getView(i, view, viewGroup);

        FileInfo info = mFileInfoList.get(i);
        CharSequence hiliteContent =  IMStringUtils.getHighlightSpannedContentCaseLess(
                ContextCompat.getColor(mContext, R.color.im_chat_history_msg_search_hightlight_text), info.getFileName(), mKey);

        // The holder is the one the base getView stored as the row's tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtFileName.setText(hiliteContent);

        return view;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

}
