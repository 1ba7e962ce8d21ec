/*
 * Holds the fragment class and the parameter map that StandardAnalyseContainerActivity uses to
 * build an optional extra fragment; when the class is null the activity adds no fragment, and the
 * map is passed as the fragment's "config" argument.
 */
package com.nd.ele.android.exp.core.config;

import com.nd.ele.android.exp.core.base.BaseCoreBusinessFragment;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 对应容器使用的动态加载特殊Fragment所需要的配置
 */
public class BusinessFragmentConfig {

    private Class<? extends BaseCoreBusinessFragment> businessFragmentClass;//BaseCoreBusinessFragment子类
    private MapScriptable fragmentParams;//业务自定义参数

    public Class<? extends BaseCoreBusinessFragment> getBusinessFragmentClass() {
        return businessFragmentClass;
    }

    public void setBusinessFragmentClass(Class<? extends BaseCoreBusinessFragment> businessFragmentClass) {
        this.businessFragmentClass = businessFragmentClass;
    }

    public MapScriptable getFragmentParams() {
        return fragmentParams;
    }

    public void setFragmentParams(MapScriptable fragmentParams) {
        this.fragmentParams = fragmentParams;
    }
}
