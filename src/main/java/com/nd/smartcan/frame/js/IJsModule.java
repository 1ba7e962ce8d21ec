package com.nd.smartcan.frame.js;

/**
 * 单实例的 js 模块，以 {@link #getEntryName()} 作为 js 中的模块名
 */
public interface IJsModule extends IJsObject {
    /**
     * 获取js调用时模块名字
     */
    String getEntryName();
}
