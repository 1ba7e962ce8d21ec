/*
 * Forwards lifecycle and page calls to a subcomponent whose id is read from the key-value store
 * "com.nd.sdp.component.uc" under "uc_subcomponent_id". onInit resolves and stores that
 * subcomponent, so it must run before the other methods, which all dereference it. Page URLs are
 * rewritten by replacing this component's id with the subcomponent's id before forwarding. Avatar
 * URLs are the exception and go to the avatar-edit component instead.
 */
package com.nd.sdp.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class UcComponent extends ComponentBase {

    private static final String TAG = UcComponent.class.getSimpleName();

    private static final String URI_AVATAR = "cmp://com.nd.sdp.uc_component/avatar";
    private static final String URI_DES_AVATAR = "cmp://com.nd.sdp.component.uc-avatar-edit/avatar";

    /**
     * Set in getUcSubconponent and used by converteToSub as the replacement id.
     */
    private String mUcSubcomponentId;

    private IUcComponent mSubcomponent;

    @Override
    public void onInit() {
        // Throws IllegalArgumentException when the configured id does not resolve to an
        // IUcComponent, so initialisation fails early.
        mSubcomponent = getUcSubconponent();
        mSubcomponent.onInit();
    }

    @Override
    public void afterInit() {
        mSubcomponent.afterInit();
    }

    @Override
    public void afterInitByAsyn() {
        mSubcomponent.afterInitByAsyn();
    }

    @Override
    public void onDestroy() {
        mSubcomponent.onDestroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri != null) {
            if(pageUri.getPageUrl() != null && pageUri.getPageUrl().startsWith(URI_AVATAR)){
                String desUri=pageUri.getPageUrl().replace(URI_AVATAR,URI_DES_AVATAR);
                AppFactory.instance().getIApfPage().goPage(context,desUri);
            }
            else{
                // URLs that do not contain this component's id are ignored rather than forwarded.
                PageUri uri = converteToSub(pageUri);
                if (uri != null) {
                    mSubcomponent.goPage(context, uri);
                }

            }

        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageUri uri = converteToSub(pageUri);
        // Null means the URL was empty or not addressed to this component.
        if (uri == null)
            return null;

        return mSubcomponent.getPage(context, uri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        PageUri uri = converteToSub(pageUri);
        if (uri != null) {
            mSubcomponent.goPageForResult(uri, callBackListener);
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String s, MapScriptable mapScriptable) {
        return null;
    }

    private PageUri converteToSub(PageUri pageUri) {
        String pageUrl = pageUri.getPageUrl();
        if (TextUtils.isEmpty(pageUrl)) {
            Log.w(TAG, "pageUrl is empty!!!");
            return null;
        }

        String currentId = getId();
        //NOTE:说明是这个组件的调用，就转发到真实的子组件。
        if (pageUrl.contains(currentId)) {
            String pageUrlTmp = pageUrl.replace(currentId, mUcSubcomponentId);

            PageUri pageUriTmp = new PageUri(pageUrlTmp);
            // The command and params are carried over so the subcomponent sees the same request
            // apart from its URL.
            pageUriTmp.setCommand(pageUri.getCommand());
            pageUriTmp.setParam(pageUri.getParam());
            return pageUriTmp;
        }

        return null;
    }

    private IUcComponent getUcSubconponent() {
        mUcSubcomponentId = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.uc").getString("uc_subcomponent_id");

        LazyComponentBase componentBase = AppFactory.instance().getLazyComponentBase(mUcSubcomponentId);
        // instanceof is false for null, so a missing component also takes this branch.
        if (!(componentBase instanceof IUcComponent)) {
            throw new IllegalArgumentException("Subconponent error!!!");
        }

        return (IUcComponent) componentBase;
    }
}
