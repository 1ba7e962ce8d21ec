package com.nd.module_im.viewInterface.burn;

import rx.functions.Action0;

/**
 * 会话的阅后即焚模式
 */
public interface IBurnModeManager {
    /**
     * 当前是否为阅后即焚模式
     */
    boolean isBurn();

    /**
     * 切换阅后即焚模式的动作
     */
    Action0 switchBurn();
}
