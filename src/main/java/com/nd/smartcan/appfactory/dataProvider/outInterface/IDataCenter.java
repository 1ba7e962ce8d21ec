package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;

import java.util.List;

/**
 * 数据中心：登记和查找组件提供的数据提供者
 */
public interface IDataCenter {

    /**
     * 登记键值型数据提供者
     */
    void addKvDataProvider(KvDataProviderBase provider);

    /**
     * 登记列表型数据提供者
     */
    void addListDataProvider(ListDataProviderBase provider);

    /**
     * 按名称获取键值型数据提供者
     */
    IKvDataProvider getKvProvider(String providerName);

    /**
     * 按名称获取键值型数据提供者
     *
     * @param comId 提供者所在的组件id
     */
    IKvDataProvider getKvProvider(String providerName, String comId);

    /**
     * 按名称获取列表型数据提供者
     */
    IListDataProvider getListProvider(String providerName);

    /**
     * 按名称获取列表型数据提供者
     *
     * @param comId 提供者所在的组件id
     */
    IListDataProvider getListProvider(String providerName, String comId);

    /**
     * 按过滤名查询键值型数据提供者
     */
    List<IKvDataProvider> queryKvProviderByFilter(String filter);

    List<IKvDataProvider> queryKvProviderByFilter(String filter, String comId);

    /**
     * 按过滤名查询列表型数据提供者
     */
    List<IListDataProvider> queryListProviderByFilter(String filter);

    List<IListDataProvider> queryListProviderByFilter(String filter, String comId);
}
