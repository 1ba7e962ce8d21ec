package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 组件事件的二次分发：组件收到的事件再分发给组件内注册的处理对象
 */
public interface IComponentEventSecondaryDistribute {

    /**
     * 注册事件处理方法，处理方法的参数为 (Context, MapScriptable)
     *
     * @return 注册的ID，注销时使用；失败返回 null
     */
    String registerEventHandler(Object object, String eventName, String responseMethodName, MapScriptable extendInfo);

    /**
     * 注销事件处理方法
     */
    boolean unregisterEventHandler(String eventName, String eventId);

    /**
     * 分发事件给已注册的处理方法
     *
     * @return 事件有注册者时返回 true
     */
    boolean invokeEvent(Context context, String eventName, MapScriptable details);
}
