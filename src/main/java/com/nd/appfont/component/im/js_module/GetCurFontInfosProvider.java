/*
 * Registers the font info script module with the common script bridge. Each call builds a fresh
 * list that holds one new module instance, and it registers no script instance classes.
 */
package com.nd.appfont.component.im.js_module;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCurFontInfosProvider implements CommonJsInjectorProvider {

    @Override
    public List<IJsModule> getJsModulesList() {
        List<IJsModule> list = new ArrayList<>();
        list.add(new GetCurFontInfoJsModule());
        return list;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }
}
