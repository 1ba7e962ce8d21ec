package com.nd.smartcan.appfactory.js;

/**
 * 控件属性配置的数据源，分列表（IListDataSource）和详情（IDetailDataSource）两类
 */
public interface IDataSource {
}
