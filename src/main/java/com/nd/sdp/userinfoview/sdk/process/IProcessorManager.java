package com.nd.sdp.userinfoview.sdk.process;

/**
 * 处理器注册器
 *
 */
public interface IProcessorManager extends IProcessor {

    /**
     * 注册一个处理器
     *
     * @param processor 待注册的处理器
     * @param scope 注册范围
     * @return 如果已存在返回false
     */
    boolean register(IProcessor processor, String scope);

    /**
     * 移除一个处理器
     *
     * @param processor 管理器已注册的处理器
     * @return 如果不存在返回false
     */
    boolean unregister(IProcessor processor);

}
