package com.nd.anroid.im.groupshare.component.page;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 组件页面：按页面名（不区分大小写）由ComponentPageFactory分发
 */
public interface IComponentPage {

    String getPageName();

    void goPage(Context pContext, PageUri pageUri);

    PageWrapper getPage(Context pContext, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener);
}
