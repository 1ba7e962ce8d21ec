package com.nd.sdp.android.common.res.lifecycle;

/**
 * @Description: 由 Activity 实现，提供自己的皮肤生命周期；返回 null 时使用默认实现
 */
public interface ISkinLifeCycleDelegate {

    ISkinLifeCycle getWrapperLifeCycle();
}
