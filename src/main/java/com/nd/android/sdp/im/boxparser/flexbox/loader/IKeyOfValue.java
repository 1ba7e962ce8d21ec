package com.nd.android.sdp.im.boxparser.flexbox.loader;

/**
 * 获取值的实现
 *
 */

public interface IKeyOfValue {
    /**
     * 获取指定key的值
     * @param key
     * @return 获取到的值
     */
    Object getValue(String key);
}
