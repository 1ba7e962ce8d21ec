/*
 * Supplies the app-wide JavaScript bridge modules, named JS instance classes, React packages and
 * view manager creators that the React wrapper injects. One shared instance is created lazily.
 * Module and class data come from JsBridgeManager, while packages and creators are
 * NdReactInstanceManager's own lists, returned as they are. PageInfoProvider appends all of these
 * after its per-page entries.
 */
package com.nd.smartcan.appfactory.script.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.smartcan.appfactory.js.NetworkJsInterface;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.react.jssdk.ConfigManager;
import com.nd.smartcan.appfactory.script.react.jssdk.FileReader;
import com.nd.smartcan.appfactory.script.react.jssdk.Language;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NdInfoProvider implements IInfoProvider{

    private static NdInfoProvider sInstance = null;

    private NdInfoProvider() {
    }

    /**
     * Double-checked lazy creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static NdInfoProvider defaultInstance() {
        if(sInstance == null) {
            synchronized (NdInfoProvider.class) {
                if(sInstance == null) {
                    sInstance = new NdInfoProvider();
                }
            }
        }
        return sInstance;
    }

    @Override
    public List<IJsModule> getInjectObjects() {

        // Fresh instances of the four built-in modules are created on each call and appended after
        // the registered bridges.
        List<IJsModule> jsBridgeList = JsBridgeManager.getInstance().getJsBridge();
        jsBridgeList.add(new NetworkJsInterface());
        jsBridgeList.add(new FileReader());
        jsBridgeList.add(new Language());
        jsBridgeList.add(new ConfigManager());
        return jsBridgeList;

    }

    @Override
    public Map<String, Class<? extends IJsInstance>> getInjectClasses() {
        // Maps JS-side names to class names, and each class name is resolved by reflection. A name
        // whose class cannot be loaded is logged and left out, so the result may hold fewer
        // entries than the source. A null source map gives null rather than an empty map.
        Map<String, String> registeredJsClassMap = JsBridgeManager.getInstance().getRegisteredJsClass();

        if(registeredJsClassMap != null) {
            Map<String, Class<? extends IJsInstance>> jsInstanceClassMap = new HashMap<String, Class<? extends IJsInstance>>(registeredJsClassMap.size());
            for(Map.Entry<String, String> it : registeredJsClassMap.entrySet()) {
                String classPath = it.getValue();
                try {
                    Class<?> clazz = Class.forName(classPath);
                    jsInstanceClassMap.put(it.getKey(), (Class<? extends IJsInstance>)clazz);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return jsInstanceClassMap;
        }
        return null;
    }

    @Override
    public List<ReactPackage> getCustomReactPackage() {
        return NdReactInstanceManager.getInstance().getReactPackage();
    }

    @Override
    public List<ReactViewManagerCreator> getViewManagerCreator() {
        return NdReactInstanceManager.getInstance().getReactViewManagerCreator();
    }
}
