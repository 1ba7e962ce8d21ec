package com.nd.sdp.courseware.exercisemaster.presenter;

import android.app.Activity;

import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;

/**
 * 内部子Presenter  与主Presenter交互接口
 */
public interface IParentPresenter {

    /**
     * 触发H5事件
     */
    void triggerEvent(String event, String params);

    /**
     * 调用播放器方法
     */
    boolean playerInvoke(String event, String param);

    /**
     * 注册Activity回调
     */
    void registerActivityResultProcessor(int requestCode, IActivityResultProcessor processor);

    /**
     * 反注册Activity回调
     */
    void unRegisterActivityResultProcessor(IActivityResultProcessor processor);

    /**
     * 注册Player回调
     */
    void registerPlayerProcessor(String event, IPlayerEventProcessor processor);

    /**
     * 反注册Player回调
     */
    void unRegisterPlayerProcessor(String event, IPlayerEventProcessor processor);

    /**
     * 添加子Presenter
     */
    void addSubPresenter(BaseSubPresenter subPresenter);

    /**
     * 删除子Presenter
     */
    void removeSubPresenter(BaseSubPresenter subPresenter);

    /**
     * 获取requestCode
     */
    int getActivityCode(ActivityKey key);

    /**
     * 获取Activity
     */
    Activity getActivity();
}
