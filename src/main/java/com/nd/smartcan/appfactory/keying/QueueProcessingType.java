package com.nd.smartcan.appfactory.keying;

/**
 * 线程池处理任务的顺序
 */
public enum QueueProcessingType {
    /** 先进先出 */
    FIFO,
    /** 后进先出 */
    LIFO
}
