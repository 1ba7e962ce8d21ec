/*
 * Keeps one shared instance holding a capture image file that callers set and read. galleryAddPic
 * asks the system media scanner to index that file so it shows up in media queries.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 拍照文件管理器
 */
public class ExtImageCaptureManager {
    public static final int REQUEST_TAKE_PHOTO_EXT = 0x02;

    private File mCaptureImageFile;

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static ExtImageCaptureManager instance = new ExtImageCaptureManager();
    }

    private ExtImageCaptureManager() {
    }

    public static ExtImageCaptureManager getInstance() {
        return ExtImageCaptureManager.SingletonHolder.instance;
    }

    public File getCaptureImageFile() {
        return mCaptureImageFile;
    }

    public void setCaptureImageFile(File captureImageFile) {
        mCaptureImageFile = captureImageFile;
    }

    /**
     * 通知系统有新的文件生成，使其可以在媒体管理列表中可以看到
     */
    public boolean galleryAddPic(Context context) {
        if (mCaptureImageFile != null && mCaptureImageFile.exists()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(mCaptureImageFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        }
        return false;
    }
}
