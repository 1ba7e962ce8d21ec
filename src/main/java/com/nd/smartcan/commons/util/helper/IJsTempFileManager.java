package com.nd.smartcan.commons.util.helper;

import android.content.Context;

/**
 * 本地文件路径与交给 js 使用的 uuid 之间的映射
 */
public interface IJsTempFileManager {

    void initSharedPreferences(Context context);

    /**
     * @param persist 是否保存到本地, 应用重启后仍可查到
     */
    String getUUid(String path, boolean persist);

    String getFilePathByUUid(String uuid);
}
