package com.nd.smartcan.appfactory.component;

/**
 * 容器中的页面接收其tab被点击的通知
 */
public interface ItemOnClickListener {

    /**
     * @param isChange tab是否发生了切换
     */
    void itemOnClick(boolean isChange);
}
