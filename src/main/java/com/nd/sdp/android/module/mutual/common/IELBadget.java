package com.nd.sdp.android.module.mutual.common;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;

/**
 * 频道模块实现它，中台组件的角标（红点）查询和变化监听转给它
 */
public interface IELBadget {

    /**
     * @return 该模块对 context 的角标；不负责该 context 时返回 null
     */
    BadgetStatus queryBadget(String context);

    void registerBadgetChange(String context, IBadgetChangeListener listener);

    void unRegisterBadgetChange(String context, IBadgetChangeListener listener);
}
