/*
 * Registers the IM JavaScript modules with the bridge: each getJsModulesList call builds a fresh
 * list holding one new instance of each of the five modules, in a fixed order, while
 * getJsInstanceList contributes no JS instance classes at all.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IM JsModule provider
 *
 * @see CommonJsInjectorProvider
 */
public class ImJsModuleProvider implements CommonJsInjectorProvider {
    @Override
    public List<IJsModule> getJsModulesList() {
        List<IJsModule> list = new ArrayList<>();
        list.add(new GetGroupWithPrivilegeCountModule());
        list.add(new GetGroupInfoJsModule());
        list.add(new ConversationInfoModule());
		list.add(new GetGroupMemberPermissionJsModule());
        list.add(new GroupMemberNickModule());
        return list;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }
}
