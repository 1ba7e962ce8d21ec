package com.nd.android.sdp.im_plugin.chat_activity_skin.e;

import android.content.Context;

import java.io.File;

/**
 * 皮肤文件的下载目录
 */
public final class SkinDirectory {

    private static final String DIR_NAME = "chat_skin";

    private SkinDirectory() {
    }

    /**
     * @return 应用外部存储（没有时为内部存储）下的 chat_skin 目录，不存在时建出
     */
    public static String getDirectory(Context context) {
        File dir = context.getExternalFilesDir(DIR_NAME);
        if (dir == null) {
            dir = new File(context.getFilesDir(), DIR_NAME);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
