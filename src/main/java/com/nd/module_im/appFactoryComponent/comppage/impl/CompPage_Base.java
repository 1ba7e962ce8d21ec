/*
 * Default base for ICompPage implementations: navigation methods do nothing and getPage returns
 * null, so a subclass overrides only what it supports plus getPageName, which is left abstract.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.ICompPage;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public abstract class CompPage_Base implements ICompPage {

    public static final String IM_CMP_BASE = "cmp://com.nd.social.im/";

    protected Context getAvaiableContext() {
        return IMGlobalVariable.getContext();
    }

    /**
     * Resolves strings with the global IM context, not the caller's, so it works even where no
     * context is passed in.
     */
    protected String getString(int resId) {
        return getAvaiableContext().getString(resId);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }
}
