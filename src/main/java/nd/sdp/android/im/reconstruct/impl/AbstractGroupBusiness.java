package nd.sdp.android.im.reconstruct.impl;

import android.content.Context;

import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

/**
 * 群业务的基类：生命周期回调默认什么都不做，子类只覆盖需要的
 */
public abstract class AbstractGroupBusiness implements IGroupBusiness {

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onLogin(Context context) {
    }

    @Override
    public void onLogout(Context context) {
    }

    @Override
    public void onGroupSynchronized() {
    }
}
