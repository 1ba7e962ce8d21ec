package com.nd.android.react.wrapper.core.provider;

import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * 一个 js sdk 提供给 React 页面的原生包
 */
public interface ReactInjectorProvider {

    List<ReactPackage> getReactPackageList();
}
