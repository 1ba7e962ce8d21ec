package com.nd.smartcan.appfactory.script.config.reader;

/**
 * H5 轻应用配置的读取
 */
public interface IH5ConfigReader extends IConfigReader {
}
