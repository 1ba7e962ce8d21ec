/*
 * Supplies the default building blocks for the system WebView. It returns the config manager given
 * at construction, which is null with the no-argument constructor, and creates a fresh
 * DefGlobComponentFactory and DefJsBridge on every call. It provides no access control. Callers
 * must handle null from getWebConfigManager and getAccessControl, and should not expect the same
 * factory or bridge instance twice.
 */
package com.nd.smartcan.webview.global.defaultImp;

import com.nd.smartcan.webview.DefJsBridge;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;

public class DefWebViewMaterial implements IWebViewMaterial {

    private IWebConfigManager webConfigManager = null;

    public DefWebViewMaterial(){

    }

    public DefWebViewMaterial(IWebConfigManager config){
        this.webConfigManager = config;
    }

    @Override
    public IWebConfigManager getWebConfigManager() {
        return webConfigManager;
    }

    @Override
    public IGlobComponentFactory getGlobComponentFactory() {
        return new DefGlobComponentFactory();
    }

    @Override
    public IGlobBridge getJsBridge() {
        return new DefJsBridge();
    }

    @Override
    public IJsAccessControl getAccessControl() {
        return null;
    }
}
