package com.nd.smartcan.datalayer.interfaces;

/**
 * 数据层：绑定请求参数后从缓存或网络取数据
 */
public interface IDataLayer {
    /**
     * 绑定一个参数，填充接口地址中的 ${key}
     */
    void bindParam(String key, Object value);
}
