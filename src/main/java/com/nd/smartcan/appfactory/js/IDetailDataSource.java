package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情数据源
 */
public interface IDetailDataSource extends IDataSource {

    /**
     * 获取详情数据
     *
     * @param listener 数据回调
     * @param args     请求参数
     * @param options  运行时选项
     */
    void getDetail(IDataRetrieveListener<IDataItem> listener, Map<String, Object> args, HashMap<String, Object> options);
}
