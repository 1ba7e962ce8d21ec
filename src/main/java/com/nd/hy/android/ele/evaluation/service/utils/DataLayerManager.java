package com.nd.hy.android.ele.evaluation.service.utils;

import com.nd.hy.android.ele.evaluation.service.inject.component.DaggerProDataComponent;
import com.nd.hy.android.ele.evaluation.service.inject.component.DataComponent;

/**
 * 初始化业务管理类注入用的数据组件
 */
public class DataLayerManager {

    public static void init() {
        DataComponent.Instance.init(DaggerProDataComponent.create());
    }
}
