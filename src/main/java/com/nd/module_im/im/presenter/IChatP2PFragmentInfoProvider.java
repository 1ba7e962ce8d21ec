package com.nd.module_im.im.presenter;

import rx.functions.Action0;

/**
 * 单聊界面信息
 */
public interface IChatP2PFragmentInfoProvider extends IChatFragmentInfoProvider {
    /**
     * 切换阅后即焚模式
     */
    Action0 getSwitchBurnAction();

    boolean isBurnMode();
}
