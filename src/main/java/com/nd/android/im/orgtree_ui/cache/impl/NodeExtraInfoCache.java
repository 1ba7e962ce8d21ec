/*
 * Caches a node's extra-info map under its decimal node id with BaseCache defaults. A null map
 * from the org manager is thrown as an exception, so it becomes onError or is rethrown by
 * getValue.
 */
package com.nd.android.im.orgtree_ui.cache.impl;

import com.nd.android.im.orgtree_ui.cache.IDataProvider;
import com.nd.social3.org.Org;

import java.util.Map;

public class NodeExtraInfoCache extends BaseCache<Map<String, Object>> {

    public NodeExtraInfoCache() {
        super(new IDataProvider<Map<String, Object>>() {
            @Override
            public Map<String, Object> get(String key) throws Exception {
                // A key that is not a decimal long throws NumberFormatException here.
                Map<String, Object> extraInfo = Org.getIOrgManager().getNodeExtraInfo(Long.parseLong(key));
                if (extraInfo == null) {
                    throw new Exception("null map " + key);
                }
                return extraInfo;
            }
        });
    }
}
