/*
 * Supplies the JavaScript bridge with two JS modules and no JS instance classes.
 */
package com.nd.sdp.cs.js;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CsCommonJsInjectorProvider implements CommonJsInjectorProvider {
    @Override
    public List<IJsModule> getJsModulesList() {
        // A new list is built on each call, with CsTransitionJsInterface placed before
        // CsJsInterface.
        List<IJsModule> jsModuleList = new ArrayList<>();
        jsModuleList.add(new CsTransitionJsInterface());
        jsModuleList.add(new CsJsInterface());
        return jsModuleList;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        // The shared empty list is immutable, so callers cannot add instance classes to it.
        return Collections.emptyList();
    }
}
