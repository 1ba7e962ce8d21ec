package com.nd.smartcan.appfactory;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;

/**
 * RN的扩展工厂接口
 */
@Deprecated
public interface IRnForApf {

    /**
     * 添加扩展的ReactPackage
     * @param reactPackage ReactPackage
     */
    @Deprecated
    void addReactPackage(ReactPackage reactPackage);

    /**
     * 添加扩展的ReactViewManagerCreator
     * @param viewManagerCreator ReactViewManagerCreator
     */
    @Deprecated
    void addReactViewManagerCreator(ReactViewManagerCreator viewManagerCreator);
}
