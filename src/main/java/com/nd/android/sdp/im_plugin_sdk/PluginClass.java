package com.nd.android.sdp.im_plugin_sdk;

/**
 * 插件可读写的宿主：插件通过{@link ConstKey.PluginClassKey}中的key取宿主提供的对象，
 * 或放入自己的对象
 */
public interface PluginClass {

    Object get(String key);

    void put(String key, Object value);
}
