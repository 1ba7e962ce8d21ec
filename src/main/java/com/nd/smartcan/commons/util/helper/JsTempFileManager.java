package com.nd.smartcan.commons.util.helper;

import android.content.Context;

import com.nd.smartcan.commons.utilsimp.language.JsTempFileManagerImp;

/**
 * 本地文件与 js 使用的 uuid 的映射, 实现默认为 JsTempFileManagerImp
 */
public final class JsTempFileManager {

    private static final JsTempFileManager sInstance = new JsTempFileManager();

    private volatile IJsTempFileManager mImp = new JsTempFileManagerImp();

    private JsTempFileManager() {
    }

    public static JsTempFileManager instance() {
        return sInstance;
    }

    public void setJsTempFileManager(IJsTempFileManager imp) {
        if (imp != null) {
            mImp = imp;
        }
    }

    public void initSharedPreferences(Context context) {
        mImp.initSharedPreferences(context);
    }

    /**
     * 只在内存中记录
     */
    public String getUUid(String path) {
        return mImp.getUUid(path, false);
    }

    public String getUUid(String path, boolean persist) {
        return mImp.getUUid(path, persist);
    }

    /**
     * 图片文件的 uuid; width/height 为 js 侧显示用的尺寸(0 表示原图), 不影响映射
     */
    public String getUUid(String path, int width, int height) {
        return mImp.getUUid(path, false);
    }

    /**
     * 未知的 uuid 返回 null
     */
    public String getFilePathByUUid(String uuid) {
        return mImp.getFilePathByUUid(uuid);
    }
}
