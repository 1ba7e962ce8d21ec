package com.nd.smartcan.datatransfer.upload;

/**
 * 文件上传器。上传由任务的数据处理句柄完成，本接口只作为任务可配置的上传器类型
 */
public interface IFileUpLoader {
}
