/*
 * Starts organization selection for a result. It passes the callback's activity and request code,
 * plus an optional title from the URI, to the org tree adapter.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 接口描述    ：框架组件 - 选择组织
 */
public class CompPage_SelOrg extends CompPage_Base {
    private static final String PAGE_SELECT_ORG = "select_org";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // 标题
        String title = null;

        // Unlike the node pickers, this tolerates a null pageUri or parameter map; either one just
        // leaves the title null.
        if (pageUri != null && pageUri.getParam() != null) {
            if (pageUri.getParam().containsKey("title")) {
                title = pageUri.getParam().get("title");
            }
        }

        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelVOrg(callBackListener.getActivityContext(), callBackListener.getRequestCode(), title, 2);
    }

    @Override
    public String getPageName() {
        return PAGE_SELECT_ORG;
    }
}
