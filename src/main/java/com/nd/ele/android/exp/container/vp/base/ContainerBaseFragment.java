/*
 * Abstract base fragment for the container module that fills its DataLayer field from the app-wide
 * injection component in afterCreate and exposes it through getDataLayer.
 */
package com.nd.ele.android.exp.container.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.container.inject.component.AppComponent;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

/**
 * 容器模块内部使用的BaseFragment
 */
public abstract class ContainerBaseFragment extends BaseCoreFragment {
    // 数据服务
    @Inject
    DataLayer mDataLayer;

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Subclasses overriding afterCreate, such as EvaMemoryContainerFragment, must call super
        // first, or mDataLayer stays null.
        AppComponent.Instance.get().inject(this);
    }

}
