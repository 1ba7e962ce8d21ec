package com.nd.android.sdp.im_plugin.chat_activity_skin.storage;

import android.content.Context;

import com.nd.android.sdp.im_plugin.chat_activity_skin.e.PreferenceUtils;

/**
 * 每个用户已下载的皮肤文件：按皮肤文件的 dentryId 记录本地路径
 */
public final class SkinPathResolver {

    private static final String FILE_PREFIX = "chat_skin_paths_";

    private SkinPathResolver() {
    }

    /**
     * @return 记录过的本地路径，没有时为空串
     */
    public static String resolve(Context context, String uid, String dentryId) {
        return PreferenceUtils.getString2(context, FILE_PREFIX + uid, dentryId);
    }

    public static void record(Context context, String uid, String dentryId, String localPath) {
        PreferenceUtils.putString2(context, FILE_PREFIX + uid, dentryId, localPath);
    }
}
