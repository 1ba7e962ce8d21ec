package com.nd.sdp.android.common.res.lifecycle;

/**
 * @Description: 皮肤生命周期接口
 *  Activity 生命周期回调，并可在 attachBaseContext 时包装皮肤 Context
 */
public interface ISkinLifeCycle extends IActivityLifeCycle, IAttachBaseContextLifeCycle {
}
