package com.nd.sdp.live.core.base.model.comppage;

import android.content.Context;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 组件的一个页面：CompPageFactory 按页面名分发 goPage/getPage/goPageForResult。
 */
public interface ICompPage {

    /**
     * 页面名（小写比较），即 cmp 地址里组件之后的部分。
     */
    String getPageName();

    /**
     * 打开页面前要校验的 rbac 权限码，不需校验时为 CompPage_Base.RBAC_PASS。
     */
    String getRbacCode();

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);
}
