package com.nd.android.sdp.im.common.emotion.library.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.db.EmotionDbOperator;

import java.io.File;

/**
 * 下载表情包的存放位置
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return 当前用户已安装的表情包 id，没有时为空数组
     */
    public static String[] getUserEmotionPkgs() {
        String[] pkgs = EmotionDbOperator.getInstance().getUserEmotionPkgs();
        return pkgs == null ? new String[0] : pkgs;
    }

    /**
     * @return 当前用户表情包所在目录；没有记录时为应用外部存储（没有时为内部存储）下的 emotions 目录
     */
    public static File getSdcardEmotionDir(Context context) {
        String path = EmotionDbOperator.getInstance().getUserEmotionFolders();
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        File dir = context.getExternalFilesDir("emotions");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "emotions");
        }
        return dir;
    }
}
