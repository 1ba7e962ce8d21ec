/*
 * A component base whose page-navigation and presenter entry points are sealed as no-ops: they
 * only log or return null, and subclasses cannot override them. Subclasses instead supply content
 * through getView and getRealView, and optionally getViewByPage.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

public abstract class ExtendComponentBase extends ComponentBase {
    private static final String TAG = "ExtendComponentBase";

    /**
     * Defaults to no view. Subclasses that serve views per page override this.
     */
    public IBaseView getViewByPage(String key){
        return null;
    }

    public abstract Object getView(String key);

    public abstract String getRealView(String key);

    @Override
    public void onInit(){
        Logger.i(TAG, "onInit: ");
    }

    @Override
    public void onDestroy(){
        Logger.i(TAG, "onDestroy: ");
    }

    @Override
    public final void goPage(Context context, PageUri pageUri) {
        Logger.i(TAG, "goPage: ");
    }

    @Override
    public final PageWrapper getPage(Context context, PageUri pageUri) {
        Logger.i(TAG, "getPage: ");
        // Always null, so callers of this component never receive a page wrapper from it.
        return null;
    }

    @Override
    public final void goPageForResult(PageUri pageUri, ICallBackListener iCallBack) {
        Logger.i(TAG, "goPageForResult: ");
    }

    @Override
    public final IBasePresenter getPresenterByPage(String pageKey, IBaseView iView) {
        return null;
    }
}
