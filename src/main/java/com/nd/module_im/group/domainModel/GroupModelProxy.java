/*
 * Chains the group-screen hooks found by the service loader. Each call asks the loaded proxies in
 * list order and stops at the first that handles it, returning true or a non-null class. If none
 * are loaded or none accept, the call returns false or null, so the caller falls back to its own
 * screen, as DepartmentGroupModel does.
 */
package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class GroupModelProxy implements IGroupModelProxy, SingleInstantiatable {

    /**
     * Filled once in the constructor and not changed afterwards. Its order decides which proxy
     * wins when several could handle the same call.
     */
    private final List<IGroupModelProxy> mModelProxies = new ArrayList<>();

    private GroupModelProxy(){

        mModelProxies.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupModelProxy.class));
    }

    public static GroupModelProxy getInstance(){
        return Instance.get(GroupModelProxy.class);
    }

    /**
     * 进入聊天窗体
     */
    @Override
    public boolean enterChatUI(Context ctx, Group group) {

        for (IGroupModelProxy proxy : mModelProxies) {
            if (proxy.enterChatUI(ctx, group)) {
                 return true;
            }
        }

        return false;
    }

    /**
     * 进入设置窗体
     */
    @Override
    public boolean enterSettingUI(Context ctx, Group group) {

        for (IGroupModelProxy proxy : mModelProxies) {
            if (proxy.enterSettingUI(ctx, group)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 进入设置窗体
     */
    @Override
    public boolean enterSettingUIForResult(Activity ctx, Group group) {
        for (IGroupModelProxy proxy : mModelProxies) {
            if (proxy.enterSettingUIForResult(ctx, group)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Class<?> getChatFragmentClass(Group group) {
        for (IGroupModelProxy proxy : mModelProxies) {
            // Null means this proxy declines and the loop moves on. A null overall result tells
            // the model to use its own fragment.
            Class cla = proxy.getChatFragmentClass(group);
            if (cla != null) {
                return cla;
            }
        }
        return null;
    }

    /**
     * 群@
     */
    @Override
    public boolean enterAtActivity(Activity ctx, long gid, int requestCode) {
        for (IGroupModelProxy proxy : mModelProxies) {
            // requestCode is passed through unchanged, so the handling proxy can start its screen
            // for a result under the caller's code.
            if (proxy.enterAtActivity(ctx, gid, requestCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 进入聊天记录选择页
     */
    @Override
    public boolean enterHistoryActivity(Activity ctx, String convid, String displayConv, ISDPMessage msg) {

        for (IGroupModelProxy proxy : mModelProxies) {
            if (proxy.enterHistoryActivity(ctx, convid, displayConv, msg)) {
                return true;
            }
        }

        return false;
    }
}
