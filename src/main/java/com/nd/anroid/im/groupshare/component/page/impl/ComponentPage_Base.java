/*
 * Serves as the shared base for page handlers. It gives empty defaults for the IComponentPage
 * navigation methods, so each subclass overrides only what it supports, and adds common parameter
 * key names and a toast helper for errors.
 */
package com.nd.anroid.im.groupshare.component.page.impl;

import android.content.Context;
import android.widget.Toast;

import com.nd.anroid.im.groupshare.component.page.IComponentPage;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

abstract class ComponentPage_Base implements IComponentPage {

    protected final String Key_Remind_ID = "remind_id";
    protected final String Key_Uid = "uid";
    protected final String Key_Biz = "biz";
    /**
     * Shows the display message that ExceptionUtils derives from the throwable, and falls back to
     * the given string resource when that message is null.
     */
    protected void toast(Context pContext, Throwable throwable, int defResId){
        String msg = ExceptionUtils.getDisplayMessage(pContext,throwable);
        if(msg != null) {
            Toast.makeText(pContext,msg, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(pContext,defResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goPage(Context pContext, PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context pContext, PageUri pageUri) {
        // By default no embeddable page is offered; the factory's getPage passes this null on to
        // its caller.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
