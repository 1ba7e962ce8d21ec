package com.nd.smartcan.appfactory.businessInterface;

import android.view.KeyEvent;

/**
 * 容器中的页面自己处理按键事件
 */
public interface IKeyEventInterface {

    /**
     * @return 页面已处理返回 true
     */
    boolean ndDispatchKeyEvent(KeyEvent event);
}
