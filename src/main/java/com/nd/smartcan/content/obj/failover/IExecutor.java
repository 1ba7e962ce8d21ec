package com.nd.smartcan.content.obj.failover;

/**
 * 容灾框架中的一次执行
 *
 * @param <T> 执行的参数
 * @param <R> 执行的结果
 */
public interface IExecutor<T, R> {
    /**
     * 容灾时根据容灾信息（如新的host）生成下一次执行的参数
     */
    T failOver(Object iFailOverInfo) throws Exception;

    /**
     * 执行一次
     */
    R execute(T arg) throws Exception;
}
