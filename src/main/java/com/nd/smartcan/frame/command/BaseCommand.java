package com.nd.smartcan.frame.command;

/**
 * 命令：执行一项任务并返回结果 T
 */
public abstract class BaseCommand<T> {
    /**
     * 执行命令
     *
     * @return 执行结果
     */
    public abstract T execute() throws Exception;
}
