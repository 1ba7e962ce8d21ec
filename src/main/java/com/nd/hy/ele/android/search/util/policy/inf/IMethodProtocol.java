package com.nd.hy.ele.android.search.util.policy.inf;

/**
 * 调用其他组件的一个方法：cmp 地址与调用
 */
public interface IMethodProtocol {

    String getCmpUri();

    void doAPICall(String... params);
}
