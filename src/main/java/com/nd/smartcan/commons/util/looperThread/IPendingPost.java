package com.nd.smartcan.commons.util.looperThread;

/**
 * 待写入数据的缓冲区, 由 AsyCycleThread 在自己的线程中使用
 */
public interface IPendingPost<T> {

    /**
     * 放入一条数据
     */
    void put(T data);

    /**
     * 当前缓冲的数据量(由实现决定单位, 例如字符数)
     */
    int size();

    /**
     * 缓冲区内容
     */
    T content();

    void clear();
}
