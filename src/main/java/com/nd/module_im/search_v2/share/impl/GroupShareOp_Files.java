/*
 * Shares a list of file paths to groups. share opens the group picker, titled with the
 * share-to-groups string, and hands it a listener built around these paths to send the files.
 */
package com.nd.module_im.search_v2.share.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.listener.impl.SelGroupsListener_SendFiles;
import com.nd.module_im.search_v2.share.IShareOp;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

/**
 * IShareOp of GroupConversation |Files
 */
public class GroupShareOp_Files implements IShareOp {

    private ArrayList<String> mFilePaths;

    public GroupShareOp_Files(ArrayList<String> filePaths) {
        mFilePaths = filePaths;
    }

    @Override
    public void share(Context context) {
        // A null or empty path list opens no picker, so share then does nothing.
        if (mFilePaths != null && !mFilePaths.isEmpty()) {
            SelGroupsActivity.start(StyleUtils.contextWrapperToActivity(context), 0,
                    context.getString(R.string.im_chat_share_to_groups), null, 1, false,
                    null, true, new SelGroupsListener_SendFiles(mFilePaths), null);
        }
    }
}
