package com.nd.smartcan.appfactory.script.react;

import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

/**
 * 一个 js sdk 的名称、版本与它提供的注入对象
 */
public class JSSdkInfo {

    private String name;
    private String version;
    private CommonJsInjectorProvider commonJsInjectorProvider;
    private ReactInjectorProvider reactInjectorProvider;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CommonJsInjectorProvider getCommonJsInjectorProvider() {
        return commonJsInjectorProvider;
    }

    public void setCommonJsInjectorProvider(CommonJsInjectorProvider commonJsInjectorProvider) {
        this.commonJsInjectorProvider = commonJsInjectorProvider;
    }

    public ReactInjectorProvider getReactInjectorProvider() {
        return reactInjectorProvider;
    }

    public void setReactInjectorProvider(ReactInjectorProvider reactInjectorProvider) {
        this.reactInjectorProvider = reactInjectorProvider;
    }
}
