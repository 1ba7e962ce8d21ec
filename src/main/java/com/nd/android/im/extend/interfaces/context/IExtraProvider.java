package com.nd.android.im.extend.interfaces.context;

/**
 * Keyed Object store; callers cast values read with getExtra themselves.
 */
public interface IExtraProvider {
    Object getExtra(String key);

    /**
     * 保存信息
     *
     * @param key
     * @param value
     */
    void putExtra(String key, Object value);

    void removeExtra(String key);
}
