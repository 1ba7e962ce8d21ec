package com.nd.android.react.wrapper;

import com.facebook.react.ReactPackage;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.List;
import java.util.Map;

/**
 * 宿主提供给 React Native 容器的注入信息：注入对象、注入类、自定义 ReactPackage 与 ViewManager
 */
public interface IInfoProvider {

    List<IJsModule> getInjectObjects();

    Map<String, Class<? extends IJsInstance>> getInjectClasses();

    List<ReactPackage> getCustomReactPackage();

    List<ReactViewManagerCreator> getViewManagerCreator();
}
