/*
 * Opens the my-account screen; the uri and its parameters are ignored, and with the base pass code
 * no permission check runs.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.list.LiveMyAccountActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 跳转我的账户界面
 */
public final class CompPage_GoMyAccount extends CompPage_Base {
    private final String PAGE_NAME = "my_account";
    private final String PAGE_ID = CMP + PAGE_NAME;


    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Wraps this handler's own class name.
        return new PageWrapper(CompPage_GoMyAccount.this.getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        LiveMyAccountActivity.startThisActivity(context);
    }

    @Override
    public String getPageName() {
        // my_account is the factory key, and the factory matches it in any letter case.
        return PAGE_NAME;
    }

}
