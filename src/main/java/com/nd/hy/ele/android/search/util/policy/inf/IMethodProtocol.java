package com.nd.hy.ele.android.search.util.policy.inf;

/**
 * 调用其他组件的一个方法：cmp 地址与调用（与我的学习的同一个）
 */
public interface IMethodProtocol extends com.nd.hy.android.elearning.mystudy.util.policy.inf.IMethodProtocol {
}
