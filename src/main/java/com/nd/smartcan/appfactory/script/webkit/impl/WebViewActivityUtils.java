/*
 * Supplies the pieces WebContainerFactory needs from the app side: a config manager whose answers
 * are read from the AppFactory application context on each call, an X5 availability check, and JS
 * injection. Injection first pushes every non-null module from JsBridgeManager's bridge list into
 * the delegate under its entry name. It then adds every registered JS class key with its
 * registered class name.
 */
package com.nd.smartcan.appfactory.script.webkit.impl;

import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.AdapterJsModule;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;

import java.util.List;
import java.util.Set;

/**
 *  @功能描述： 注入js工具类
 *
 */

public class WebViewActivityUtils
{
    private static final String TAG = WebViewActivityUtils.class.getSimpleName();


    public static IWebConfigManager getWebConfigManager()
    {
        // Nothing is cached: each getter queries the context again, so the values reflect the
        // current state at the time of the call.
        return new IWebConfigManager()
        {
            @Override
            public String getPackageName()
            {
                // String values are passed through Uri.encode, so a space in the app name, for
                // example, becomes %20.
                return Uri.encode(AppFactory.instance().getApplicationContext().getPackageName());
            }

            @Override
            public String getAppName()
            {
                return Uri.encode(SystemInfoUtil.getAppName(AppFactory.instance().getApplicationContext()));
            }

            @Override
            public String getLanguage()
            {
                return Uri.encode(ProtocolUtils.getLocalConfig());
            }

            @Override
            public NET_TYPE getNetState()
            {
                String networkTypeName = SystemInfoUtil.getNetworkTypeName(AppFactory.instance().getApplicationContext());
                // Network names match case-insensitively, so "WiFi" gives NET_TYPE.WIFI; any name
                // outside the six listed returns null rather than a default type.
                if ("2g".equalsIgnoreCase(networkTypeName))
                {
                    return NET_TYPE.MOBILE2G;
                } else if ("3g".equalsIgnoreCase(networkTypeName))
                {
                    return NET_TYPE.MOBILE3G;
                } else if ("4g".equalsIgnoreCase(networkTypeName))
                {
                    return NET_TYPE.MOBILE4G;
                } else if ("5g".equalsIgnoreCase(networkTypeName))
                {
                    return NET_TYPE.MOBILE5G;
                } else if ("wifi".equalsIgnoreCase(networkTypeName))
                {
                    return NET_TYPE.WIFI;
                } else if ("disconnect".equalsIgnoreCase(networkTypeName))
                {
                    return NET_TYPE.NONE;
                }
                return null;
            }
        };
    }

    /**
     * 告诉X5是否可用
     *
     * @return true X5 可用
     */
    public static boolean isX5Available()
    {
        return !WebViewUtil.isCrushWhenLoadingX5();

    }

    /**
     * 注入js
     *
     * @param delegate WebContainerDelegate
     */
    public static WebContainerDelegate injectJs(WebContainerDelegate delegate)
    {

        // A null delegate is logged and returned as null, so no module lookup happens.
        if (delegate == null)
        {
            Logger.i(TAG, "injectJs: delegate is null ");
            return null;
        }

        List<IJsModule> modules = JsBridgeManager.getInstance().getJsBridge();
        if(modules != null) {
        	for ( IJsModule module : modules ) {
        		if(module == null) {
        			continue;
        		}
        		// An adapter is not injected itself: the module it wraps is exposed under the
        		// adapter's entry name.
        		if (module instanceof AdapterJsModule ) {
        			AdapterJsModule adapterJsModule = (AdapterJsModule)module;
        			delegate.injectToJs(adapterJsModule.getEntryName(), adapterJsModule.getWantRegisterModule());
        		} else {
        			delegate.injectToJs(module.getEntryName(), module);
        		}
        	}
        }
        
        //请求sdk注入开通注册的Class对象
        Set<String> jsKeys = JsBridgeManager.getInstance().getRegisteredJsClassKeys();
        // Class keys are injected after the module list, with the registered class name as the
        // injected value rather than an object.
        for(String key : jsKeys) {
        	delegate.injectToJs(key, JsBridgeManager.getInstance().getRegisteredJsClassName(key));
        }

        // Returns the same delegate it received, which lets the factory return injectJs's result
        // directly.
        return delegate;
    }


}
