/*
 * Stores the SDK's small string records in a private SharedPreferences file named by NAME, one key
 * per kind of record: SDK version, current environment, current, pending and sending data, server
 * config and V-Track config. Each public save, query and delete method passes its own key to one
 * of three private helpers. Those helpers write with a synchronous commit, read with a null
 * default, or remove the key. reset clears every key in the file at once.
 */
package com.nd.cloudatlas.persist;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.cloudatlas.log.LogProxy;

/**
 * sp持久化实现
 *
 */
public final class SharedPreferencePersist implements IPersist {

    private static final String NAME = "cloud_atlas";
    private static final String KEY_SDK_VER = "sdk_ver";

    private static final String KEY_CURRENT_ENV = "current_env";

    private static final String KEY_SENDING_DATA = "sending";

    private static final String KEY_PENDING_DATA = "pending";

    private static final String DATA_CURRENT_DATA = "current";

    /**
     * Opened once in the constructor, and every helper reads and writes through this same
     * instance.
     */
    private final SharedPreferences mSharedPreferences;

    public SharedPreferencePersist(final Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void forceSave() {
    }

    @Override
    public void saveSdkVersion(final String sdkVersion) {
        saveData(KEY_SDK_VER, sdkVersion);
    }

    @Override
    public String querySdkVersion() {
        return queryData(KEY_SDK_VER);
    }

    @Override
    public void reset() {
        // Clears all keys of this file, including the SDK version and both configs, not only the
        // data records.
        mSharedPreferences.edit().clear().commit();
    }

    @Override
    public void saveCurrentData(String data) {
        saveData(DATA_CURRENT_DATA, data);
    }

    @Override
    public String queryCurrentData() {
        return queryData(DATA_CURRENT_DATA);
    }

    @Override
    public void deleteCurrentData() {
        deleteData(DATA_CURRENT_DATA);
    }

    @Override
    public void savePendingData(final String data) {
        saveData(KEY_PENDING_DATA, data);
    }

    @Override
    public String queryPendingData() {
        return queryData(KEY_PENDING_DATA);
    }

    @Override
    public void deletePendingData() {
        deleteData(KEY_PENDING_DATA);
    }

    @Override
    public void saveSendingData(final String data) {
        saveData(KEY_SENDING_DATA, data);
    }

    @Override
    public String querySendingData() {
        return queryData(KEY_SENDING_DATA);
    }

    @Override
    public void deleteSendingData() {
        deleteData(KEY_SENDING_DATA);
    }

    @Override
    public void saveCurrentEnv(final String data) {
        saveData(KEY_CURRENT_ENV, data);
    }

    @Override
    public String queryCurrentEnv() {
        return queryData(KEY_CURRENT_ENV);
    }

    @Override
    public void deleteCurrentEnv() {
        deleteData(KEY_CURRENT_ENV);
    }

    /**
     * Passing a null value removes the key, because SharedPreferences treats putString with null
     * like remove, so any saveXxx(null) acts as the matching delete. The key and the full value
     * are logged before the write.
     */
    private void saveData(final String key, final String value) {
        LogProxy.d("持久化数据到sp文件:" + NAME + ", key = " + key + ", value = " + value);
        // commit blocks until the write finishes; its boolean result is ignored, so callers are
        // not told when a write fails.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    private String queryData(final String key) {
        // Returns null when the key was never saved, was deleted, or was cleared by reset.
        return mSharedPreferences.getString(key, null);
    }

    private void deleteData(final String key) {
        mSharedPreferences.edit().remove(key).commit();
    }

    /**
     * Key：服务端配置
     */
    private static final String KEY_SERVE_CONFIG = "serve_config";
    private static final String KEY_V_TRACK_CONFIG = "v_track_config";

    @Override
    public void saveServeConfig(String data) {
        saveData(KEY_SERVE_CONFIG, data);
    }

    @Override
    public String queryServeConfig() {
        return queryData(KEY_SERVE_CONFIG);
    }

    @Override
    public void deleteServeConfig() {
        deleteData(KEY_SERVE_CONFIG);
    }

    @Override
    public void saveVTrackConfig(String data) {
        saveData(KEY_V_TRACK_CONFIG, data);
    }

    @Override
    public String queryVTrackConfig() {
        return queryData(KEY_V_TRACK_CONFIG);
    }

    @Override
    public void deleteVTrackConfig() {
        deleteData(KEY_V_TRACK_CONFIG);
    }
}
