/*
 * Adapts the resource protocol to a single BusinessControl, built once in the constructor from the
 * external access and the application context. Each navigation call is forwarded to that
 * controller. The void variants route through their map-returning twins, and those twins always
 * return null.
 */
package com.nd.smartcan.subapp.outInterface;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.subapp.BusinessControl;

import java.util.Map;

public final class ProxyInterfaceImp extends AbstractProxyInterface {
    private final IBusinessControl control;

    /**
     * Throws a RuntimeException when either argument is null, checking context first, so no
     * half-built proxy can exist.
     */
    public ProxyInterfaceImp(IExternalAccess externalAccess, Context context) {
        if (context == null) {
            throw new RuntimeException("new ProxyInterfaceImp  context 上下文句柄为空");
        } else {
            if (externalAccess == null) {
                throw new RuntimeException("new ProxyInterfaceImp  externalAccess 为空");
            } else {
                // Passing the application context keeps the controller from holding on to an
                // activity that may be destroyed.
                control = new BusinessControl(externalAccess, context.getApplicationContext());
            }
        }
    }

    @Override
    public IBusinessControl getBusinessControl(Context context) {
        // Returns the same controller on every call; the context argument is not consulted.
        return control;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context activity, PageUri pageUri) {
        goPageWithReturn(activity, pageUri);
    }

    @Override
    public Map<String, String> goPageWithReturn(Context activity, PageUri pageUri) {
        control.goPage(activity, pageUri);
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        goPageForResultWithReturn(pageUri, listener);
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener listener) {
        control.goPageForResult(pageUri, listener);
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return control.getPage(context, pageUri);
    }
}
