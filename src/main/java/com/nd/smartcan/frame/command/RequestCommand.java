package com.nd.smartcan.frame.command;

/**
 * 请求命令：子类实现 execute，调用 post 在后台执行并回调结果
 */
public abstract class RequestCommand<T> implements Command<T> {

    /**
     * 提交执行，结果在主线程回调给 callback
     */
    public void post(CommandCallback<T> callback) {
        CommandHandler.postCommand(this, callback);
    }
}
