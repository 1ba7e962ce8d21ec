/*
 * Registers the native modules that the JS bridge exposes to React Native pages: one new
 * IMyPageJsModule on each call, and no JS instance classes.
 */
package com.nd.sdp.live.core.list.rn;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RN模块注册器
 */

public class IMyPageJsInjectorProvider implements CommonJsInjectorProvider {
    @Override
    public List<IJsModule> getJsModulesList() {
        IJsModule iJsModule = new IMyPageJsModule();
        List<IJsModule> list = new ArrayList<IJsModule>();
        list.add(iJsModule);
        return list;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        // Returns an empty list, so this provider registers no IJsInstance type.
        return Collections.emptyList();
    }
}
