package com.nd.hy.android.ele.evaluation.service.utils;

import com.nd.hy.android.ele.evaluation.service.inject.component.AppComponent;
import com.nd.hy.android.ele.evaluation.service.inject.component.DaggerProAppComponent;

/**
 * 初始化页面注入用的应用组件
 */
public class AppComponentManager {

    public static void init() {
        AppComponent.Instance.init(DaggerProAppComponent.create());
    }
}
