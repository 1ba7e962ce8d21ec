package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表数据源
 */
public interface IListDataSource extends IDataSource {

    /**
     * 获取第一页数据
     *
     * @param listener       数据回调
     * @param param          请求参数
     * @param runtimeOptions 运行时选项
     */
    void list(IListDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> runtimeOptions);

    /**
     * 获取下一页数据
     */
    void nextPage(IListDataRetrieveListener<IDataItem> listener, HashMap<String, Object> runtimeOptions);
}
