package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 打开组织架构树（可指定节点）
 */
public class ReceiveEvent_SelOrg extends ReceiveEvent_Base {
    private static final String EVENT_SEL_ORG = "im_event_open_org_tree";
    private static final String DISPOSE_SEL_ORG = "openOrgTree";
    private static final String KEY_NODE_ID = "nodeId";

    public ReceiveEvent_SelOrg() {
        super(EVENT_SEL_ORG, DISPOSE_SEL_ORG, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (adapter == null) {
            return null;
        }
        long nodeId = 0;
        if (params != null && params.get(KEY_NODE_ID) != null) {
            nodeId = StringUtils.getLong(params.get(KEY_NODE_ID).toString());
        }
        adapter.startOrgTree(context, nodeId);
        return null;
    }
}
