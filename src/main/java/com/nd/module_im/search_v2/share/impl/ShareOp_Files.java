/*
 * Shares file paths to contacts rather than groups. It passes the paths to the contact-selection
 * flow for sending files.
 */
package com.nd.module_im.search_v2.share.impl;

import android.content.Context;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.search_v2.share.IShareOp;

import java.util.ArrayList;

/**
 * IShareOp of Others |Files
 */
public class ShareOp_Files implements IShareOp{

    private ArrayList<String> mFilePaths;

    public ShareOp_Files(ArrayList<String> filePaths) {
        mFilePaths = filePaths;
    }

    @Override
    public void share(Context context) {
        // Null or empty paths skip the contact picker entirely.
        if (mFilePaths != null && !mFilePaths.isEmpty()) {
            SelectContactManager.startSelectContactActivityBySendFiles(context, mFilePaths);
        }
    }
}
