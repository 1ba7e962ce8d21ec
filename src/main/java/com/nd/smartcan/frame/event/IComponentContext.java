package com.nd.smartcan.frame.event;

import android.content.Context;

import java.util.Map;

/**
 * 事件的发送方：发出事件的组件的类型、id 和 context
 */
public interface IComponentContext {
    /**
     * 组件类型，toString 为对应的协议名
     */
    enum ComponentType {
        Cmp("cmp"),
        Html("http"),
        React("react");

        private final String mType;

        ComponentType(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    ComponentType getComponentType();

    String getComponentId();

    Context getContext();

    /**
     * Registers a menu item of the page (React pages); a context without menus refuses.
     */
    default boolean registerMenu(Map<String, String> menu) {
        return false;
    }

    default boolean unRegisterMenu(String menuId) {
        return false;
    }

    /**
     * Closes the page; a context that is no page does nothing.
     */
    default void finish() {
    }
}
