package com.nd.apf.update.version.interfaces;

/**
 * 版本检查接口响应体的解析
 */
public interface IVersionConverter {

    IVersionEntity json2pojo(String responseBody) throws Exception;
}
