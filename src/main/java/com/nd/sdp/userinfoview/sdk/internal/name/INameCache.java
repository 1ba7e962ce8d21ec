package com.nd.sdp.userinfoview.sdk.internal.name;

/**
 * 名称缓存相关接口
 */
public interface INameCache {

    /**
     * 获取此UID的缓存信息,只限缓存使用
     */
    String getCacheRemarkName(long uid);

    /**
     * 获取此UID的真实名字信息,由缓存转换UC用户类型转换
     */
    String getName(long uid);

    /**
     * 删除此用户的昵称信息
     */
    void deleteName(long uid);


}
