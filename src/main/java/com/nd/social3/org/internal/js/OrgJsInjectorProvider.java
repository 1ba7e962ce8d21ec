/*
 * Supplies the bridge injector with one OrgJsManager and one OrgJsManagerPrivate, the two module
 * types JsHelper also registers by event, and with no instance classes.
 */
package com.nd.social3.org.internal.js;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrgJsInjectorProvider implements CommonJsInjectorProvider {

    private List<IJsModule> mJsModules = null;

    @Override
    public List<IJsModule> getJsModulesList() {
        // The list is built once on first use. Later calls return that same list holding the same
        // module instances.
        if (mJsModules == null) {
            mJsModules = new ArrayList<>();
            mJsModules.add(new OrgJsManager());
            mJsModules.add(new OrgJsManagerPrivate());
        }

        return mJsModules;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {

        return Collections.emptyList();
    }
}
