package com.nd.smartcan.datatransfer.assist.keying;

/**
 * 任务key的生成：相同的地址、本地路径和方向得到相同的key
 */
public interface IKeyGenerator {

    /**
     * @param remoteUrl  远程地址
     * @param localPath  本地路径
     * @param isDownFile true 下载，false 上传
     */
    String generate(String remoteUrl, String localPath, boolean isDownFile);
}
