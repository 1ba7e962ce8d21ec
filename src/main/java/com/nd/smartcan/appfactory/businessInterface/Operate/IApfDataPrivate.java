package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.component.ProviderInfo;

import java.util.List;

/**
 * 容器内部使用的数据提供者登记
 */
public interface IApfDataPrivate {

    /**
     * 按名称获取数据提供者信息
     */
    ProviderInfo getProvider(String providerName);

    /**
     * 按名称登记数据提供者信息
     */
    void addProvider(String providerName, ProviderInfo providerInfo);

    /**
     * 按过滤名获取数据提供者信息列表
     */
    List<ProviderInfo> getProviderByFilter(String providerFilterName);

    /**
     * 按过滤名登记数据提供者信息
     */
    void addProviderByFilter(String filterName, ProviderInfo providerInfo);

    /**
     * 按多个过滤名登记数据提供者信息
     */
    void addProviderByFilterList(List<String> filterNameList, ProviderInfo providerInfo);
}
