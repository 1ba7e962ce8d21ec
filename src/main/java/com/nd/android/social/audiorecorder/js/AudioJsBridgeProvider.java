package com.nd.android.social.audiorecorder.js;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JS 桥的提供与注册
 */
public class AudioJsBridgeProvider implements CommonJsInjectorProvider{

    /**
     * 这里列了会提供 js 接口的 module
     * @return 列表
     */
    @Override
    public List<IJsModule> getJsModulesList() {
        // Only the recording module is exposed to JS, and a new instance is built on every call.
        List<IJsModule> modules = new ArrayList<>(1);
        modules.add(new AudioRecordModule());
        return modules;
    }

    /**
     * 这里列除了需要自行创建的 JsObject, 不能通过 Module 的默认构造器创建对象
     * @return 列表
     */
    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {

        // 暂时无需提供 JsInstance
        return Collections.emptyList();
    }
}
