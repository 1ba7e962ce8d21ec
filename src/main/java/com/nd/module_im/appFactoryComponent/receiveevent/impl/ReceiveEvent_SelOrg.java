package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 获取组织架构树：与组件的 org_tree 页面一样，从根节点打开组织架构树。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，经组件按处理方法名调用。
 */
public class ReceiveEvent_SelOrg extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "openOrgTree";

    public ReceiveEvent_SelOrg() {
        super("", METHOD_NAME, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(context, 0L);
        return null;
    }
}
