package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;

/**
 * 列表型数据的变化监听
 */
public interface IListDataObserver {

    /**
     * 数据变化
     */
    void onChange(ListDataProviderBase provider);
}
