package com.nd.module_im.viewInterface.burn;

/**
 * 阅后即焚模式切换后由聊天页面重置界面
 */
public interface BurnCallback {
    /**
     * @param isBurn 切换后是否为阅后即焚模式
     */
    void resetActivity(boolean isBurn);
}
