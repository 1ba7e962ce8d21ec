/*
 * Adapts IShareExecutors by forwarding its single initialisation call to the static
 * ShareExecutors.init().
 */
package com.nd.smartcan.appfactory.extend.impl;

import com.nd.smartcan.appfactory.businessInterface.OperateImp.IShareExecutors;
import com.velsavan.android.executor.pool.ShareExecutors;

public class ShareExecutorsImp implements IShareExecutors {
    @Override
    public void initShareExecutors() {
        ShareExecutors.init();
    }
}
