package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ApfIllegalStateException;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 容器事件相关操作
 */
public interface IApfEvent {

    /**
     * 注册事件监听
     *
     * @param context        上下文
     * @param localEventName 事件名称
     * @param uri            监听器名称
     * @param eventNameList  监听方法
     */
    void registerEvent(Context context, String localEventName, String uri, String eventNameList);

    /**
     * 注册事件监听
     *
     * @param isEventList 是否是AppFactory的事件
     */
    void registerEvent(Context context, String classPath, String eventUri, String eventName, boolean isEventList);

    /**
     * 取消事件监听
     */
    void unRegisterEvent(Context context, String classPath, String eventUri, String eventName, boolean isEventList);

    /**
     * 事件是否已注册
     */
    boolean eventHasRegister(String eventName) throws ApfIllegalStateException;

    /**
     * 触发事件
     */
    void triggerEvent(Context context, String eventName, MapScriptable params);

    /**
     * 触发异步事件
     */
    void triggerEventAsync(Context context, String eventName, MapScriptable params);

    /**
     * 触发同步事件，返回各监听者的结果集
     */
    MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable params);

    /**
     * 获取事件处理者
     */
    IEventHandler getEventHandler(String key);

    /**
     * 添加事件处理者
     */
    void addEventHandler(String key, IEventHandler eventHandler);
}
