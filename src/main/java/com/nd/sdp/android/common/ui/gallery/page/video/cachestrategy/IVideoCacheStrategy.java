package com.nd.sdp.android.common.ui.gallery.page.video.cachestrategy;

import android.net.Uri;

import java.io.File;

/**
 * 缓存策略接口
 */

public interface IVideoCacheStrategy {

    /**
     * 获取临时文件
     * @param uri 视频地址
     * @return
     */
    File getTempFile(Uri uri);

    /**
     * 获取文件
     * @param uri 视频地址
     * @return
     */
    File getFile(Uri uri);
}
