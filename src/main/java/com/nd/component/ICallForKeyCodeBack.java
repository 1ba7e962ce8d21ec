package com.nd.component;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * 主容器按键事件的代理
 */
public interface ICallForKeyCodeBack {

    /**
     * @return 已处理返回 true
     */
    boolean callForKeyCodeBack(Activity activity, KeyEvent event);
}
