/*
 * Subclasses ListDataProviderBase with every override returning null, so it yields no cursor,
 * filter list or provider name.
 */
package com.nd.sdp.android.accesscfg;

import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.List;
import java.util.Map;

/**
 * 提供权限接入的DAL层实现
 */
public class EduAuthDataProvider extends ListDataProviderBase {

    @Override
    public ICursor query() {
        return null;
    }

    /**
     * The query map and both int arguments are ignored.
     */
    @Override
    public ICursor query(Map<String, String> map, int i, int i1) {
        return null;
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getProviderName() {
        return null;
    }
}
