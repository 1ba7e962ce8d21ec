/*
 * Adapts the webview layer's IJsSdkProvider to the app factory: both lookups forward the key
 * unchanged to the registry returned by CommonJsPackageSearcher.getRegistry() and return its
 * answer as is.
 */
package com.nd.smartcan.appfactory.script.webkit.impl;

import com.nd.smartcan.appfactory.script.bridge.CommonJsPackageSearcher;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;
import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;

public class JsSdkProviderImp implements IJsSdkProvider {
    public JsSdkProviderImp() {
    }

    @Override
    public CommonJsInjectorProvider getJsInjectorProvider(String key) {
       return CommonJsPackageSearcher.getRegistry().getJsInjectorProvider(key);
    }

    @Override
    public String searchJsInjectorProvider(String key) {
        return  CommonJsPackageSearcher.getRegistry().searchJsInjectorProvider(key);
    }
}
