package com.nd.smartcan.commons.utilsimp.language;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.commons.util.helper.IJsTempFileManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 路径与 uuid 的映射保存在内存中, 需要持久化的同时写入 SharedPreferences
 */
public class JsTempFileManagerImp implements IJsTempFileManager {

    private static final String PREFERENCES_NAME = "maf_js_temp_file";

    private final Map<String, String> mPathByUuid = new ConcurrentHashMap<String, String>();
    private final Map<String, String> mUuidByPath = new ConcurrentHashMap<String, String>();
    private volatile SharedPreferences mPreferences;

    @Override
    public void initSharedPreferences(Context context) {
        if (mPreferences == null && context != null) {
            mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * 同一路径总是得到同一个 uuid
     */
    @Override
    public synchronized String getUUid(String path, boolean persist) {
        if (path == null) {
            return null;
        }
        String uuid = mUuidByPath.get(path);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            mUuidByPath.put(path, uuid);
            mPathByUuid.put(uuid, path);
        }
        if (persist && mPreferences != null) {
            mPreferences.edit().putString(uuid, path).apply();
        }
        return uuid;
    }

    @Override
    public String getFilePathByUUid(String uuid) {
        if (uuid == null) {
            return null;
        }
        String path = mPathByUuid.get(uuid);
        if (path == null && mPreferences != null) {
            path = mPreferences.getString(uuid, null);
        }
        return path;
    }
}
