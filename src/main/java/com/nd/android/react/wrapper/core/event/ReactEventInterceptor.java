package com.nd.android.react.wrapper.core.event;

import java.util.Map;

/**
 * 事件拦截器，按添加顺序调用
 */
public interface ReactEventInterceptor {

    /**
     * @return true 表示事件已被处理，不再交给后面的拦截器
     */
    boolean triggerEvent(String name, Map<String, Object> param);
}
