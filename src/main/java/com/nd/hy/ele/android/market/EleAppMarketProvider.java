/*
 * Exposes the React Native module of the app market to a host that collects injector providers.
 * Each call returns a new mutable list holding one fresh AppLauncherPackage, and no view manager
 * creators.
 */
package com.nd.hy.ele.android.market;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.hy.ele.android.market.react.AppLauncherPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description : React模块加载入口
 *
 */

public class EleAppMarketProvider implements ReactInjectorProvider {

    /**
     * 返回ReactPackage供外部注册。
     */
    @Override
    public List<ReactPackage> getReactPackageList() {

        List<ReactPackage> packageList = new ArrayList<>();
        packageList.add(new AppLauncherPackage());
        return packageList;
    }

    /**
     * 返回ReactViewManagerCreator供外部注册。
     */
    public List<ReactViewManagerCreator> getReactViewManagerCreator() {
        // Collections.emptyList is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }
}
