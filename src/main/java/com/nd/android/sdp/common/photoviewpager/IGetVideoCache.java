package com.nd.android.sdp.common.photoviewpager;

import java.io.File;

/**
 * 视频在本地的缓存文件
 */
public interface IGetVideoCache {

    File getVideoCache(String videoUrl);
}
