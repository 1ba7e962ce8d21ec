/*
 * Finds JS injector providers named by the preset nd-sdk configuration, whose entries map an sdk
 * name to a map with a js-class key. Providers are created by reflection from that class name on
 * each request. A lookup goes either by sdk name, or by module name, scanning every sdk's modules
 * and then its annotated classes.
 */
package com.nd.smartcan.appfactory.script.bridge;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CommonJsPackageSearcher {
    private static final String JS_CLASS = "js-class";
    /**
     * Created eagerly at class load, which also runs the config field initialiser below, so
     * AppFactory must be ready before this class is first touched.
     */
    private static CommonJsPackageSearcher mRegistry = new CommonJsPackageSearcher();

    /**
     * Read once; later changes to the preset config are not seen by this instance.
     */
    private Map<String, Object> mNdSdkConfig = Json2JavaUtil.presetNdSdkToMap(AppFactory.instance().getJsonFactory());

    public static CommonJsPackageSearcher getRegistry() {
        return mRegistry;
    }

    private CommonJsPackageSearcher() {
    }

    public CommonJsInjectorProvider getJsInjectorProvider(String jssdkName) {
        Object config = mNdSdkConfig.get(jssdkName);
        if (config == null || !(config instanceof Map<?, ?>)) {
            Logger.w(CommonJsPackageSearcher.class, "jssdk named \"" + jssdkName + "\" not found");
            return null;
        }
        // Construction failures surface here as IllegalArgumentException to the caller, unlike the
        // search below, which logs and skips them.
        CommonJsInjectorProvider p = getJsInjectorProviderByClassName((String) ((Map) mNdSdkConfig.get(jssdkName)).get(JS_CLASS));
        if (p == null) {
            Logger.w(CommonJsPackageSearcher.class, "jssdk named \"" + jssdkName + "\" not found");
            return null;
        }
        return p;
    }

    public String searchJsInjectorProvider(String jsModuleName) {
        // Each call instantiates a fresh provider for every sdk entry until one contains the
        // module; the first sdk in map iteration order wins.
        for (Entry<String, Object> entry : mNdSdkConfig.entrySet()) {
            CommonJsInjectorProvider p;
            try {
                p = getJsInjectorProviderByClassName((String) ((Map) entry.getValue()).get(JS_CLASS));
            } catch (IllegalArgumentException e) {
                Logger.w(CommonJsPackageSearcher.class, e.getMessage());
                continue;
            }
            if (p == null) {
                continue;
            }

            // first search jsmodule
            List<IJsModule> modules = p.getJsModulesList();
            if (modules != null) {
                for (IJsModule jsModule : modules) {
                    if (isEqualJsModuleName(jsModuleName, jsModule.getEntryName())) {
                        return entry.getKey();
                    }
                }
            }

            // second search jsclass
            List jsclass = p.getJsInstanceList();
            if (jsclass != null) {
                // Classes without a JsClass annotation cannot match and are skipped.
                for (Class<?> clazz : (List<Class<?>>) jsclass) {
                    JsClass jsClassAnnotation = clazz.getAnnotation(JsClass.class);
                    if (jsClassAnnotation == null) {
                        continue;
                    }
                    if (!isEqualJsModuleName(jsModuleName, jsClassAnnotation.name())) {
                        continue;
                    }
                    return entry.getKey();
                }
            }
        }
        Logger.w(CommonJsPackageSearcher.class, "js module named \"" + jsModuleName + "\" not found");
        return null;
    }

    private CommonJsInjectorProvider getJsInjectorProviderByClassName(String className) {
        if (className == null) {
            return null;
        }
        Class<?> clazz = ReflectHelper.getClass(className);
        CommonJsInjectorProvider obj;
        try {
            // This exception is caught by the handler below and replaced, so callers always see
            // the construction message instead.
            if (!CommonJsInjectorProvider.class.isAssignableFrom(clazz)) {
                throw new IllegalArgumentException(String.format("Can not construct " +
                        "CommonJsInjectorProvider class (%s); " +
                        " class (%s) must implement CommonJsInjectorProvider.class", className, className));
            }
            obj = (CommonJsInjectorProvider) clazz.newInstance();
            return obj;
        } catch (Exception e) {
            throw new IllegalArgumentException(String.format(
                    "Can not construct CommonJsInjectorProvider class (%s); " +
                            "check if forgot to add library or the library out of time", className));
        }
    }

    private boolean isEqualJsModuleName(String jsModuleName, String entryNames) {
        // Entry names may be a comma-separated list with each part trimmed, so "a, b" matches "b";
        // the requested name itself is not trimmed.
        String[] entryNameArr = entryNames.split(",");
        for (String entryName : entryNameArr) {
            if (entryName.trim().equals(jsModuleName)) {
                return true;
            }
        }
        return false;
    }
}
