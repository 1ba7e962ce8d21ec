package com.nd.smartcan.datatransfer.listener;

/**
 * 任务状态：是否被停止或暂停
 */
public interface ITaskOperation {

    boolean isStop();

    boolean isPause();
}
