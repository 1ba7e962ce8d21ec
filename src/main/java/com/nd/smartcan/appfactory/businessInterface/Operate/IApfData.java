package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.appfactory.js.IListDataSource;

/**
 * 容器数据相关操作
 */
public interface IApfData {

    /**
     * 获取数据中心
     */
    IDataCenter getDataCenter();

    /**
     * 获取列表数据源
     *
     * @param sourceId   组件名称
     * @param source     业务名称
     * @param key        唯一动作值
     * @param sourceType 自定义ID
     */
    IListDataSource getListDataSource(String sourceId, String source, String key, int sourceType);

    /**
     * 获取详情数据源
     *
     * @param sourceId   组件名称
     * @param source     业务名称
     * @param key        唯一动作值
     * @param sourceType 自定义ID
     */
    IDetailDataSource getDetailDataSource(String sourceId, String source, String key, int sourceType);
}
