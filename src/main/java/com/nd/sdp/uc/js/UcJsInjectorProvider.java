/*
 * Builds, once, the list of JavaScript bridge modules this component contributes, taking class
 * names from the key-value data of "com.nd.sdp.component.uc". getJsModulesList reads two
 * configured names and passes each to getUcJsModule, which loads and instantiates the class by
 * reflection. The results are cached in mJsModules, and the same list object is returned on every
 * later call. No JS instance classes are contributed.
 */
package com.nd.sdp.uc.js;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UcJsInjectorProvider implements CommonJsInjectorProvider {

    private static final String PROVIDER_KEY_JS_MODULE__PATH = "uc_js_module";
    private static final String PROVIDER_KEY_JS_MODULE__PATH_1_1 = "uc1.1_js_module";

    /**
     * Null means not yet built; once built the list is kept for the life of this provider, so
     * later changes to the stored names are not picked up.
     */
    private List<IJsModule> mJsModules = null;



    @Override
    public List<IJsModule> getJsModulesList() {
        if (null == mJsModules) {
            mJsModules = new ArrayList<>();
            IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.uc");
            String moduleName = provider.getString(PROVIDER_KEY_JS_MODULE__PATH);
            String moduleName_1_1 = provider.getString(PROVIDER_KEY_JS_MODULE__PATH_1_1);

            // The plain key is tried before the 1.1 key, so when both resolve the list holds two
            // modules in that order; a name that is blank or fails to load is left out, giving one
            // or zero entries.
            IJsModule ucJsModule = getUcJsModule(moduleName);
            if (ucJsModule != null) {
                mJsModules.add(ucJsModule);
            }

            //uc1.1
            IJsModule ucJsModule_1_1 = getUcJsModule(moduleName_1_1);
            if (ucJsModule_1_1 != null) {
                mJsModules.add(ucJsModule_1_1);
            }

        }

        return mJsModules;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }

    /**
     * Returns null rather than throwing when the name is null or empty, or when the class cannot
     * be found, accessed or instantiated; newInstance needs a no-argument constructor.
     */
    private IJsModule getUcJsModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        Class mClass;
        try {
            mClass = Class.forName(moduleName);
            return (IJsModule) mClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
}
