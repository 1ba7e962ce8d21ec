/*
 * Immutable description of one download: the source URI, the final target file and a temp file,
 * all handed to IGalleryVideoLoader.download.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.loader;

import android.net.Uri;

import java.io.File;

/**
 * 下载视频资源类
 */

public class DownloadResource {

    private final Uri mUri;
    private final File mTargetFile;
    private final File mTempFile;

    public DownloadResource(Uri uri, File targetFile, File tempFile) {
        mUri = uri;
        mTargetFile = targetFile;
        mTempFile = tempFile;
    }

    public Uri getUri() {
        return mUri;
    }

    public File getTargetFile() {
        return mTargetFile;
    }

    public File getTempFile() {
        return mTempFile;
    }
}
