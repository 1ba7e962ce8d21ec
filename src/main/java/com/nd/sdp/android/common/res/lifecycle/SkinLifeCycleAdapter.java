package com.nd.sdp.android.common.res.lifecycle;

/**
 * @Description: 皮肤生命周期空实现类
 */
public abstract class SkinLifeCycleAdapter extends ActivityLifeCycleAdapter implements ISkinLifeCycle {
}
