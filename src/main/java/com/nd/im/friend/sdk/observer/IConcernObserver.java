package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.concern.model.Concern;

/**
 * 特别关注变化的监听
 */
public interface IConcernObserver {

    /**
     * 特别关注加载完毕
     */
    void onInitConcern();

    /**
     * 新增特别关注
     */
    void onAddConcern(Concern concern);

    /**
     * 取消特别关注
     */
    void onDeleteConcern(String uid);
}
