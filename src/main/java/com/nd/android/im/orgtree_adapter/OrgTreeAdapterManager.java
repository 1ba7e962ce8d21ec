/*
 * Process-wide singleton that loads the org-tree adapter implementation by class name through
 * reflection and caches it. The class must have an accessible no-arg constructor. If the class is
 * missing or fails to instantiate, the caller gets null. A null result is not cached, so each
 * later call to getUcOrgAdapter retries the load.
 */
package com.nd.android.im.orgtree_adapter;

import android.text.TextUtils;

public class OrgTreeAdapterManager {
    private static OrgTreeAdapterManager sInstances = new OrgTreeAdapterManager();

    public static OrgTreeAdapterManager getInstances() {
        return sInstances;
    }

    private final static String ORGTREE_ADAPTER_IMPL = "com.nd.android.im.orgtree_adapter.impl.OrgAdapterImpl";

    private IOrgTreeAdapter mUcOrgAdapter;

    private OrgTreeAdapterManager() {

    }

    private IOrgTreeAdapter getFunction(String className) {
        if (TextUtils.isEmpty(className))
            return null;
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz == null) {
                return null;
            }

            return (IOrgTreeAdapter) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public IOrgTreeAdapter getUcOrgAdapter() {
        if (mUcOrgAdapter != null) {
            return mUcOrgAdapter;
        }
        mUcOrgAdapter = getFunction(ORGTREE_ADAPTER_IMPL);
        return mUcOrgAdapter;
    }

}
