/*
 * Declares a single hook, setAreaInfo, through which a node receives a String id.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

/**
 * 已选区装饰相关,结点级别的设置
 */
public interface IDecoratorAreaInfo {
    void setAreaInfo(String id);
}
