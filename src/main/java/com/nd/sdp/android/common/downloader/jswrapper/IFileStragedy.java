package com.nd.sdp.android.common.downloader.jswrapper;

import com.nd.smartcan.frame.js.INativeContext;

/**
 * Where the JS downloader puts files: a page's relative path made absolute under a base folder (rejecting paths
 * that leave it), and back.
 */
public interface IFileStragedy {

    /** @throws IllegalArgumentException when the path leaves the base folder */
    String getAbsolutePath(INativeContext nativeContext, String path);

    String getRelativePath(INativeContext nativeContext, String path);

    boolean fileExits(String path);
}
