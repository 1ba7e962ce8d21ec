/*
 * Once the main page is ready, takes the scheme page URI stored in the shared scheme holder and
 * navigates to it.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IMainPage;

import java.util.Map;

/**
 * 跳转页面的实现类
 */
public class MainPageImp implements IMainPage {
    @Override
    public void pageReady(Context context, Map<String, Object> extend) {
        //获取正确的页面,跳转到真正需要显示的页面,可能在拦截器中已改变了跳转路径，对齐进行二次跳转。
        String sourceSchemUri = AppFactory.instance().getApfExtendBusiness().getApfSchemeUri().getSchemePage();
        // The stored URI is cleared before goPage, so it is followed only once. A null or empty
        // URI leaves navigation untouched.
        if (!TextUtils.isEmpty(sourceSchemUri)) {
            AppFactory.instance().getApfExtendBusiness().getApfSchemeUri().clear();
            AppFactory.instance().getIApfPage().goPage(context, sourceSchemUri);
        }
    }
}
