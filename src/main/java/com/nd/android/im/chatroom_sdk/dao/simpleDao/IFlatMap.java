package com.nd.android.im.chatroom_sdk.dao.simpleDao;

/**
 * 把接口返回的数据（R）转换成调用方要的结果（T）
 */
public interface IFlatMap<R, T> {
    T translate(R r);
}
