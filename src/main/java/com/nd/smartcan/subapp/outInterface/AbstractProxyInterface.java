/*
 * Base class for resource protocol proxies that supplies fixed defaults: no event center, no URL
 * resolution, and empty initialization and result navigation. Subclasses must supply the business
 * controller that does the real page work.
 */
package com.nd.smartcan.subapp.outInterface;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;

import java.util.Map;

public abstract class AbstractProxyInterface implements IResourceProtocol {
    @Override
    public IEventCenterManager getEventCenterManager() {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    public void initialize(Map<String, Object> params) {
    }

    @Override
    public boolean isUrlResolvable(PageUri pageUri) {
        // Returning false means this proxy claims no URL unless a subclass overrides it.
        return false;
    }

    public abstract IBusinessControl getBusinessControl(Context context);
}
