/*
 * Starts single selection of an organization node for a result. The preselected node id and the
 * title come from the selNodeId and title parameters. A missing or empty id becomes 0 before the
 * org tree adapter is called with the callback's activity and request code.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 选择组织节点页面（单选）
 *
 */
public class CompPage_SelOrgNode extends CompPage_Base {
    private static final String PAGE_SEL_ORGNODE  = "orgnode_choose_single";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // 当前选中的节点的Id
        String selectedNodeIdStr = null;

        // 标题
        String title = null;

        // pageUri must be non-null. A null parameter map leaves both the id string and the title
        // null.
        Map<String, String> params = pageUri.getParam();

        if (params != null) {
            selectedNodeIdStr = params.get("selNodeId");
            title = params.get("title");
        }

        long selectedNodeId = 0;

        if (TextUtils.isEmpty(selectedNodeIdStr) == false) {
            selectedNodeId = StringUtils.getLong(selectedNodeIdStr);
        }

        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(callBackListener.getActivityContext(), callBackListener.getRequestCode(), selectedNodeId, null, title);

    }

    @Override
    public String getPageName() {
        return PAGE_SEL_ORGNODE;
    }

}
