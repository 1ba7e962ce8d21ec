package com.nd.android.sdp.im.boxparser.flexbox.loader;

/**
 * 回显数据读取：元素的 state 条件是否成立
 */
public interface StateQuery {

    boolean isStateSuccess(String state);
}
