package com.nd.hy.android.hermes.frame.action;

import java.io.Serializable;

/**
 * 页面提交的一个操作, 在后台线程执行, 结果交给页面的 RequestCallback
 */
public interface Action<Result extends Serializable> extends Serializable {

    /**
     * 后台线程执行; 抛出的异常按类型转为连接错误/数据错误/自定义错误
     */
    Result execute() throws Exception;
}
