/*
 * Builds a per-page injection set for the React wrapper from a list of SDK descriptions, or from a
 * raw map that is first turned into such a list. For each description, the JS injector provider
 * adds modules and annotated instance classes, and the React injector provider adds packages. The
 * app-wide NdInfoProvider data is appended afterwards. All work happens in the constructor, and
 * the getters return the filled collections themselves.
 */
package com.nd.smartcan.appfactory.script.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageInfoProvider implements IInfoProvider{

    private List<IJsModule> mJsModuleList = new ArrayList<>();
    /**
     * Keyed by each class's JsClass name. App-wide classes are put last, so a global entry with
     * the same name replaces a page entry.
     */
    private Map<String, Class<? extends IJsInstance>> mJsInstanceClassMap = new HashMap<>();
    private List<ReactPackage> mReactPackageList = new ArrayList<>();
    private List<ReactViewManagerCreator> mReactViewManagerCreatorList = new ArrayList<>();

    public PageInfoProvider(List<JSSdkInfo> jsSdkInfoList) {
        parseJsSdkInfo(jsSdkInfoList);
    }

    /**
     * Each map value is read as a Map holding version, jsClass and reactClass strings. An entry
     * whose value is not a Map still yields a description with only a name, which adds nothing.
     */
    public PageInfoProvider(Map<String, Object> jsSdkMap) {
        List<JSSdkInfo> jsSdkInfoList = new ArrayList<>();
        for(Map.Entry<String,Object> entry : jsSdkMap.entrySet()) {
            JSSdkInfo jsSdkInfo = new JSSdkInfo();
            jsSdkInfo.setName(entry.getKey());

            if(entry.getValue() instanceof Map) {
                Map valueMap = (Map)entry.getValue();
                jsSdkInfo.setVersion((String)valueMap.get("version"));
                try {

                    // Both classes are created in one try block, so if the jsClass class fails to
                    // load or instantiate, reactClass is never tried. An object of the wrong type
                    // is dropped without a log. A missing key passes null to Class.forName, which
                    // throws NullPointerException, a type not caught here.
                    Object obj = Class.forName((String)valueMap.get("jsClass")).newInstance();
                    if(obj instanceof CommonJsInjectorProvider) {
                        jsSdkInfo.setCommonJsInjectorProvider((CommonJsInjectorProvider)obj);
                    }

                    obj = Class.forName((String)valueMap.get("reactClass")).newInstance();
                    if(obj instanceof ReactInjectorProvider) {
                        jsSdkInfo.setReactInjectorProvider((ReactInjectorProvider)obj);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }

            jsSdkInfoList.add(jsSdkInfo);
        }
        parseJsSdkInfo(jsSdkInfoList);
    }

    @Override
    public List<IJsModule> getInjectObjects() {
        return mJsModuleList;
    }

    @Override
    public Map<String, Class<? extends IJsInstance>> getInjectClasses() {
        return mJsInstanceClassMap;
    }

    @Override
    public List<ReactPackage> getCustomReactPackage() {
        return mReactPackageList;
    }

    @Override
    public List<ReactViewManagerCreator> getViewManagerCreator(){
        return mReactViewManagerCreatorList;
    }

    /**
     * Page entries are added before app-wide ones, so lists hold page modules and packages first.
     * defaultInstance as shown never returns null, so the null check passes.
     */
    private void parseJsSdkInfo(List<JSSdkInfo> jsSdkInfoList) {

        for(JSSdkInfo jsSdkInfo : jsSdkInfoList) {
            parseCommonJsInjectorProvider(jsSdkInfo.getCommonJsInjectorProvider());
            parseReactInjectorProvider(jsSdkInfo.getReactInjectorProvider());
        }

        NdInfoProvider ndInfoProvider = NdInfoProvider.defaultInstance();
        if(ndInfoProvider != null) {
            // Each NdInfoProvider getter runs twice, once for the check and once for the copy. Its
            // work, such as creating new built-in modules or loading classes by reflection, is
            // therefore done twice, and the second result is the one copied.
            if(ndInfoProvider.getInjectObjects() != null) {
                mJsModuleList.addAll(ndInfoProvider.getInjectObjects());
            }

            if(ndInfoProvider.getInjectClasses() != null) {
                mJsInstanceClassMap.putAll(ndInfoProvider.getInjectClasses());
            }

            if(ndInfoProvider.getCustomReactPackage() != null) {
                mReactPackageList.addAll(ndInfoProvider.getCustomReactPackage());
            }

            if (ndInfoProvider.getViewManagerCreator() != null) {
                mReactViewManagerCreatorList.addAll(ndInfoProvider.getViewManagerCreator());
            }

        }

    }

    private void parseCommonJsInjectorProvider(CommonJsInjectorProvider commonJsInjectorProvider) {
        if(commonJsInjectorProvider == null) {
            return;
        }

        List<IJsModule> jsModuleList = commonJsInjectorProvider.getJsModulesList();
        if(jsModuleList != null) {
            mJsModuleList.addAll(jsModuleList);
        }

        List classList = commonJsInjectorProvider.getJsInstanceList();
        if(classList != null) {
            // Classes without a JsClass annotation are skipped. The annotation's name becomes the
            // key seen from JavaScript.
            for(Class<?> cls : (List<Class<?>>) classList) {
                JsClass jsClass = cls.getAnnotation(JsClass.class);
                if(jsClass == null) {
                    continue;
                }
                String name = jsClass.name();
                if(name != null) {
                    mJsInstanceClassMap.put(name, (Class<? extends IJsInstance>)cls);
                }
            }
        }
    }

    private void parseReactInjectorProvider(ReactInjectorProvider reactInjectorProvider) {
        if(reactInjectorProvider == null) {
            return;
        }

        // Only packages come from the React injector; view manager creators come from
        // NdInfoProvider alone.
        List<ReactPackage> reactPackageList = reactInjectorProvider.getReactPackageList();
        if(reactPackageList != null) {
            mReactPackageList.addAll(reactPackageList);
        }
    }
}
