package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 考试播放器组件的平台接口：ExamPlayerComponent 把组件生命周期、事件和页面请求都转给它
 */
public interface ExpPlatform {

    void onInit(ComponentBase componentBase);

    void afterInit(ComponentBase componentBase);

    void onDestroy();

    void receiveEvent(Context context, String eventType, MapScriptable msData);

    void goPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUrl, ICallBackListener callBackListener);

    PageWrapper getPage(Context context, PageUri pageUrl);
}
