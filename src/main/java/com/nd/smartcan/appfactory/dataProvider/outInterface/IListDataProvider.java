package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

/**
 * 列表型数据提供者
 */
public interface IListDataProvider {

    /**
     * 提供者名称
     */
    String getProviderName();

    /**
     * 提供者的过滤名
     */
    List<String> getProviderFilter();

    /**
     * 查询全部数据
     */
    ICursor query();

    /**
     * 按条件分页查询
     *
     * @param condition 条件
     * @param page      页
     * @param pageSize  页大小
     */
    ICursor query(Map<String, String> condition, int page, int pageSize);

    /**
     * 监听数据变化
     */
    void addObserver(IListDataObserver observer);

    /**
     * 取消监听
     */
    void removeObserver(IListDataObserver observer);
}
