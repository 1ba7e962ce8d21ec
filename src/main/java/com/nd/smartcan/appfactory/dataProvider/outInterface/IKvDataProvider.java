package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * 键值型数据提供者
 */
public interface IKvDataProvider {

    /**
     * 提供者名称
     */
    String getProviderName();

    /**
     * 提供者的过滤名
     */
    List<String> getProviderFilter();

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;

    /**
     * 监听某个key的变化
     */
    void addObserver(String key, IKvDataObserver observer);

    /**
     * 监听多个key的变化
     */
    void addObserver(List<String> keys, IKvDataObserver observer);

    /**
     * 取消监听
     */
    void removeObserver(IKvDataObserver observer);
}
