package com.nd.smartcan.content.obj.task;

import java.io.File;

/**
 * 下载任务接口
 *
 */
public interface IDownloadTask {
    /**
     * 开始下载
     */
    String start();

    /**
     * 阻塞等待下载结束
     */
    File syncStart() throws Exception;
}
