package com.nd.smartcan.frame.js.bridge;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.List;

/**
 * 一个 js sdk 提供的注入对象：单实例的 js 模块和可在 js 中实例化的类
 */
public interface CommonJsInjectorProvider {
    List<IJsModule> getJsModulesList();

    List<Class<? extends IJsInstance>> getJsInstanceList();
}
