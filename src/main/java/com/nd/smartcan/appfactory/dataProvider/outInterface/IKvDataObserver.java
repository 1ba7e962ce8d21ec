package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

/**
 * 键值型数据的变化监听
 */
public interface IKvDataObserver {

    /**
     * 数据变化
     *
     * @param provider 发生变化的提供者
     * @param key      变化的键
     * @param value    新值
     */
    void onChange(KvDataProviderBase provider, String key, String value);
}
