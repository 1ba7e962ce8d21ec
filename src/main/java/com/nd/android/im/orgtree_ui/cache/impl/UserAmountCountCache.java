/*
 * Caches a node's user count under its decimal node id. Long.parseLong converts the key before the
 * org manager is asked; BaseCache defaults apply.
 */
package com.nd.android.im.orgtree_ui.cache.impl;

import com.nd.android.im.orgtree_ui.cache.IDataProvider;
import com.nd.social3.org.Org;

public class UserAmountCountCache extends BaseCache<Long> {
    public UserAmountCountCache() {
        super(new IDataProvider<Long>() {
            @Override
            public Long get(String key) throws Exception {
                return Org.getIOrgManager().getUserAmount(Long.parseLong(key));
            }
        });
    }
}
