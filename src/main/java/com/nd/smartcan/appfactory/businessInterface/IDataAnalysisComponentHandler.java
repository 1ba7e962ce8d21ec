package com.nd.smartcan.appfactory.businessInterface;

/**
 * 数据分析组件的预处理 Handler，通过数据分析组件的 registerHandler 注册，
 * 事件发出之前可以替换事件的属性
 */
public interface IDataAnalysisComponentHandler {

    /**
     * 事件发出之前调用
     *
     * @param operateName 操作名称
     * @param params      事件属性（Map）
     * @return 要发出的事件属性（Map）
     */
    Object beforeEvent(String operateName, Object params);
}
