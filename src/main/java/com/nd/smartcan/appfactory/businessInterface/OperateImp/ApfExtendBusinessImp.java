/*
 * Holds host-customization objects: a scheme URI handler and a main page object created with this
 * instance, plus an error URL set from outside. onDestroy clears the scheme URI handler and drops
 * both objects, after which their getters return null.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.businessInterface.IMainPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfExtendBusiness;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSchemeUri;

/**
 * 宿主业务定制操作
 */
public class ApfExtendBusinessImp implements IApfExtendBusiness {
    /**
     * Null until setGoPageErrorUrl is called. Any value, including null, is stored as given.
     */
    private String mGoPageErrorUrl;

    private IApfSchemeUri mApfSchemeUri;
    private IMainPage mMainPage;

    public ApfExtendBusinessImp() {
        mApfSchemeUri = new ApfSchemeUriImp();
        mMainPage = new MainPageImp();
    }

    @Override
    public IApfSchemeUri getApfSchemeUri() {
        return mApfSchemeUri;
    }

    @Override
    public IMainPage getMainPage() {
        return mMainPage;
    }

    @Override
    public String getGoPageErrorUrl() {
        return mGoPageErrorUrl;
    }

    @Override
    public void setGoPageErrorUrl(String errorUrl) {
        mGoPageErrorUrl = errorUrl;
    }

    @Override
    public void onDestroy() {
        // The null check means a second onDestroy call skips the clear instead of calling it on
        // null.
        if (mApfSchemeUri != null) {
            mApfSchemeUri.clear();
            mApfSchemeUri = null;
        }
        mMainPage = null;
    }
}
