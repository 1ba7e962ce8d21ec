package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件之间、原生与js之间传递数据的Map
 */
public class MapScriptable<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 1L;

    public MapScriptable() {
        super();
    }

    /**
     * 复制给定Map的内容，map为null时得到空的MapScriptable（事件数据可以为空）
     */
    public MapScriptable(Map<? extends K, ? extends V> map) {
        super();
        if (map != null) {
            putAll(map);
        }
    }

    /**
     * 所有的key
     */
    public Object[] getIds() {
        return keySet().toArray();
    }
}
