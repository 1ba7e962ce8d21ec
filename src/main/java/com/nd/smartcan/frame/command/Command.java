package com.nd.smartcan.frame.command;

/**
 * 命令：在后台线程执行，结果经 CommandHandler 交给 CommandCallback
 */
public interface Command<T> {

    /**
     * 执行命令（后台线程）
     *
     * @return 执行结果
     */
    T execute() throws Exception;
}
