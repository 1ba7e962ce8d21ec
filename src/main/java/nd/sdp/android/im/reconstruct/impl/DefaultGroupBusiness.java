package nd.sdp.android.im.reconstruct.impl;

import android.content.Context;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupInnerUtil;

/**
 * 默认群业务：登录后从服务端同步我的群列表，同步完成时各业务收到onGroupSynchronized
 */
public class DefaultGroupBusiness extends AbstractGroupBusiness {

    @Override
    public void onLogin(Context context) {
        super.onLogin(context);
        GroupInnerUtil.INSTANCE.update(context, GroupCore.getCurrentUri());
    }

    @Override
    public String getBizCode() {
        return "GROUP_DEFAULT";
    }
}
