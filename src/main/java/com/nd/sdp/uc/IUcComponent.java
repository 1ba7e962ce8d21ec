package com.nd.sdp.uc;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The UC implementation that UcComponent forwards to: its lifecycle and its pages. The
 * implementation is the lazy component named by the "uc_subcomponent_id" key of the
 * "com.nd.sdp.component.uc" data provider.
 */
public interface IUcComponent {

    void onInit();

    void afterInit();

    void afterInitByAsyn();

    void onDestroy();

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);
}
