package com.nd.smartcan.content.obj.parallel;

/**
 * 分块完成后取下一个分块任务
 */
public interface IChunkTask {
    /**
     * 提交下一个分块任务
     *
     * @return 提交的任务（如Future），没有时为null
     */
    Object nextTask() throws Exception;
}
