package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.LazyComponentBase;

/**
 * 容器其它功能
 */
public interface IApfOther {

    /**
     * 登录后回调
     *
     * @param uid 登录用户的id
     */
    void afterLogin(long uid, Object object);

    /**
     * 获得组件
     *
     * @param component_alias 组件id
     */
    ComponentBase getComponent(String component_alias);

    /**
     * 获得懒加载的组件
     *
     * @param component_alias 组件id
     */
    LazyComponentBase getLazyComponentBase(String component_alias);

    /**
     * 执行主流程启动后的任务队列
     */
    void callTask(Context context);
}
