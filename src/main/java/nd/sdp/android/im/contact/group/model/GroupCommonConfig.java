package nd.sdp.android.im.contact.group.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.GroupCore;

/**
 * 群公用的配置
 */

public class GroupCommonConfig {
    private final static String TAG = "GroupCommonConfig";
    private static final String CONFIG_NAME = "group_common_config";
    /**
     * Created on first use and then shared by every caller. The file name is fixed, so the data is
     * not kept per user.
     */
    private static SharedPreferences mPreferences;

    /**
     * 获取指定键名的string
     * @param key 键名
     * @return 对应key的值, 如果没有则返回空的String
     */
    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getConfig().getString(key, "");
    }

    /**
     * 获取指定键名的long
     * @param key 键名
     * @return 对应key的值, 如果没有则返回0
     */
    public static long getLong(String key) {
        return getConfig().getLong(key, 0);
    }

    /**
     * 获取指定键名的int
     * @param key 键名
     * @return 对应key的值, 如果没有则返回0
     */
    public static long getInt(String key) {
        return getConfig().getInt(key, 0);
    }

    /**
     * 保存指定键名的long
     * @param key key, null时不处理
     * @param value 对应key的值
     */
    public static void saveLong(String key, long value) {
        // A null key is ignored without notice. apply returns before the value reaches disk.
        if (key == null) return;
        getConfig().edit().putLong(key, value).apply();
    }

    /**
     * 保存指定键名的int
     * @param key key, null时不处理
     * @param value 对应key的值
     */
    public static void saveInt(String key, int value) {
        if (key == null) return;
        getConfig().edit().putInt(key, value).apply();
    }

    /**
     * 保存指定键名的String
     * @param key key, null时不处理
     * @param value 对应key的值
     */
    public static void saveString(String key, String value) {
        if (key == null) return;
        getConfig().edit().putString(key, value).apply();
    }

    /**
     * GroupCore's context has to be available before the first read or write, because the
     * preferences are created here lazily.
     */
    private static SharedPreferences getConfig() {
        if (mPreferences == null) {
            LogProxy.w(TAG, "create new shared preference");
            mPreferences = GroupCore.getContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        }
        return mPreferences;
    }
}
