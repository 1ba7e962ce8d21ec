/*
 * Maps a video URI to files in the app files directory, named by the MD5 of the URI string.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.cachestrategy;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.video.util.FileUtil;

import java.io.File;

/**
 * 网络视频缓存策略
 */

public class NetVideoCacheStrategy implements IVideoCacheStrategy {

    private Context mContext;

    public NetVideoCacheStrategy(Context context) {
        mContext = context;
    }

    @Override
    public File getTempFile(Uri uri) {
        // Same name as getFile plus ".temp", so both files of one video sit side by side.
        return new File(FileUtil.getAppFilesDir(mContext), FileUtil.getMD5(uri.toString()) + ".temp");
    }

    @Override
    public File getFile(Uri uri) {
        return new File(FileUtil.getAppFilesDir(mContext), FileUtil.getMD5(uri.toString()));
    }
}
