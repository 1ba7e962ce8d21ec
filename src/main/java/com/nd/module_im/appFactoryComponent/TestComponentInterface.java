package com.nd.module_im.appFactoryComponent;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 测试用组件接口：设置到IMComponent.testComponentInterface后，IM组件的生命周期、页面和事件调用都会先通知它
 */
public interface TestComponentInterface {

    void onInit();

    void afterInit();

    void onDestroy();

    void goPage(Context context, PageUri uri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri uri, ICallBackListener callBackListener);

    MapScriptable receiveEvent(Context context, String action, MapScriptable params);
}
