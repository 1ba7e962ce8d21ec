/*
 * Starts multi-selection of organization nodes and returns the choice through the callback.
 * goPageForResult reads an optional title, preselected node ids, an alias provider name and a
 * selection limit from the URI parameters. Each is left at null or 0 when absent. It then passes
 * them to the org tree adapter, together with the callback's activity and request code.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 选择组织节点页面（多选）
 */
public class CompPage_SelNodes extends CompPage_Base {
    private static final String PAGE_SEL_NODES  = "orgnode_choose_multi";
    private static final String KEY_CUR_SEL_NODES = "selNodeIds";
    private static final String KEY_ORG_NAME_ALIAS_PROVIDER_NAME = "aliasNameProvider";
    private static final String KEY_LIMIT_SIZE  = "limitSize";
    private static final String KEY_TITLE = "title";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // 当前选中的节点的Id列表
        ArrayList<Long> selectedNodeIds = null;

        // 标题
        String title = null;

        // 组织节点显示别名，得到节点显示名称
        String nameAlias = null;

        // 限制选择数（0为不计入限制）
        int limitSize = 0;

        // pageUri itself must be non-null; only the parameter map may be missing.
        Map<String, String> params = pageUri.getParam();

        if (params != null) {

            title = params.get(KEY_TITLE);

            String pramSelectedNodeWithComma = params.get(KEY_CUR_SEL_NODES);
            nameAlias = params.get(KEY_ORG_NAME_ALIAS_PROVIDER_NAME);


            if (TextUtils.isEmpty(pramSelectedNodeWithComma) == false) {
                // Each comma-separated token is converted on its own. For example, "12,34" gives
                // the list [12, 34]. With no ids parameter the list stays null rather than empty.
                String[] selectedNodeIdStrArray = pramSelectedNodeWithComma.split(",");
                selectedNodeIds = new ArrayList<>();
                for (String selectedNodeIdStr : selectedNodeIdStrArray) {
                    selectedNodeIds.add(StringUtils.getLong(selectedNodeIdStr));
                }
            }

            String limitSizeStr = params.get(KEY_LIMIT_SIZE);

            if (TextUtils.isEmpty(limitSizeStr) == false) {
                // Stays 0, meaning no limit, when the parameter is absent or empty.
                limitSize = StringUtils.getInt(limitSizeStr);
            }
        }

        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodesActivity(callBackListener.getActivityContext(), callBackListener.getRequestCode(), selectedNodeIds, title, nameAlias, limitSize);
    }

    @Override
    public String getPageName() {
        return PAGE_SEL_NODES;
    }
}
