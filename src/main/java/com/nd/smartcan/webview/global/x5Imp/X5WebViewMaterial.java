/*
 * Supplies the X5-variant building blocks: the optional config manager, a new DefJsBridge per
 * call, no access control, and a component factory loaded by reflection. Because the factory class
 * is named only as a string, this code compiles without that class on the classpath. Callers must
 * handle null from getWebConfigManager, getAccessControl and getGlobComponentFactory.
 */
package com.nd.smartcan.webview.global.x5Imp;

import android.util.Log;

import com.nd.smartcan.webview.DefJsBridge;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;

public class X5WebViewMaterial implements IWebViewMaterial {

    private static final String TAG = X5WebViewMaterial.class.getSimpleName();

    private IWebConfigManager webConfigManager = null;

    public X5WebViewMaterial(){

    }

    public X5WebViewMaterial(IWebConfigManager config){
        this.webConfigManager = config;
    }

    @Override
    public IWebConfigManager getWebConfigManager() {
        return webConfigManager;
    }

    @Override
    public IGlobComponentFactory getGlobComponentFactory() {

        //通过反射加载X5的组件工厂，找不到或无法创建时返回null
        try {
            // Uses the public no-argument constructor of the named class, so a new factory is
            // created on each call. A class that loads but does not implement
            // IGlobComponentFactory also falls through to the null return.
            Object o = Class.forName("com.nd.smartcan.webview.x5.X5GlobComponentFactory").newInstance();
            if (o instanceof IGlobComponentFactory) {
                return (IGlobComponentFactory)o;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getGlobComponentFactory: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getGlobComponentFactory: " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e(TAG, "getGlobComponentFactory: " + e.getMessage());
        }
        return null;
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
